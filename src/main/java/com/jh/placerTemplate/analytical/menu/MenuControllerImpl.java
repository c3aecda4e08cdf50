package com.jh.placerTemplate.analytical.menu;

import android.text.TextUtils;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 主框架菜单的处理类：保存解析出的菜单项，并按id建立索引。
 */
public class MenuControllerImpl {

	private static MenuControllerImpl controller = null;
	private ArrayList<JHMenuItem> mainMenus;
	private HashMap<String, JHMenuItem> mainMenu = new HashMap<String, JHMenuItem>();

	private MenuControllerImpl(ArrayList<JHMenuItem> jhMenuItems) {
		mainMenus = jhMenuItems;
		for (JHMenuItem j : mainMenus) {
			mainMenu.put(j.getId(), j);
		}
	}

	/**
	 * Each parse replaces the menu; isUpdate tells whether the list came from downloaded
	 * settings (true) or from the bundled assets (false).
	 */
	public static MenuControllerImpl getInstance(ArrayList<JHMenuItem> jhMenuItems, boolean isUpdate) {
		controller = new MenuControllerImpl(jhMenuItems);
		return controller;
	}

	/**
	 * Returns null until a menu has been parsed.
	 */
	public static MenuControllerImpl getInstance() {
		return controller;
	}

	public HashMap<String, JHMenuItem> getMainMenu() {
		return mainMenu;
	}

	public ArrayList<JHMenuItem> getMenuItems() {
		return mainMenus;
	}

	public JHMenuItem getJHMenuItem(String id) {
		return mainMenu.get(id);
	}

	/**
	 * The menu item that opens the given news column: a news item's extended JSON is the column's
	 * SideiItemDto. Null when no item is bound to it.
	 */
	public Object getBindSideiItemDto(String partId) {
		for (JHMenuItem item : mainMenus) {
			if (TextUtils.isEmpty(item.getExtended())) {
				continue;
			}
			SideiItemDto column = GsonUtil.fromJson(item.getExtended(), SideiItemDto.class);
			if (column != null && partId != null && partId.equals(column.getPartId())) {
				return item;
			}
		}
		return null;
	}
}
