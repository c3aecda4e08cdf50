package com.jh.placerTemplateTwoStage.analytical.layout;

import com.jh.placerTemplate.analytical.layout.model.Container;

import java.util.ArrayList;
import java.util.Map;

/**
 * 二级页面布局的处理类：按一级栏目id保存布局。
 */
public class LayoutControllerImpl {

	private static LayoutControllerImpl controller = null;
	private Map<String, ArrayList<Container>> layouts;
	private Map<String, String> attrs;

	private LayoutControllerImpl(Map<String, ArrayList<Container>> layouts, Map<String, String> attrs) {
		this.layouts = layouts;
		this.attrs = attrs;
	}

	static void setLayouts(Map<String, ArrayList<Container>> layouts, Map<String, String> attrs) {
		controller = new LayoutControllerImpl(layouts, attrs);
	}

	/**
	 * Returns null until a two-stage layout has been parsed.
	 */
	public static LayoutControllerImpl getInstance() {
		return controller;
	}

	/**
	 * Returns null when the column has no layout.
	 */
	public ArrayList<Container> getLayout(String oneColumID) {
		return layouts.get(oneColumID);
	}

	/**
	 * The layoutType attribute of the column's layout; 0 when absent or not a number.
	 */
	public int getLayoutType(String oneColumID) {
		try {
			return Integer.parseInt(attrs.get(oneColumID + "/layoutType").trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
