/*
 * Answers menu lookups for outside callers by reading the menu items held by the
 * MenuControllerImpl singleton, filtering them by id, by business type, or by the part id carried
 * in each item's JSON extended field. parseLayoutMenu loads the menu and layout configuration. It
 * first queues a background request for fresh layout and menu info. It then parses the cached XML
 * files named after the stored layout version when the app's version code equals the one saved
 * earlier; otherwise it deletes those files, saves the new version code and parses the bundled
 * menuitem.xml, layout.xml and layout_two_stage.xml. The lookup methods return null or an empty
 * list when no controller instance exists.
 */
package com.jh.placerTemplate.external.ExternalImpl;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToast;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.exception.JHException;
import com.jh.placerTemplate.analytical.menu.MenuConfigLoader;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.util.HttpRequestUtil;
import com.jh.placerTemplate.util.PlacerSharePreferences;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.pelmedor.PlacerTemplateInterface.Interface.IPlacerExternal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 框架向外界提供获取数据的接口
 * 
 */
public class PlacerExternalImpl implements IPlacerExternal {

	@Override
	public Object getJHMenuItemById(String id) {
		// Returns null when no controller exists; otherwise returns the main menu map's entry,
		// which is null for an unknown id.
		MenuControllerImpl mcl = MenuControllerImpl.getInstance();
		if (mcl == null) {
			return null;
		}
		HashMap<String, JHMenuItem> mainMenu = mcl.getMainMenu();
		return mainMenu.get(id);
	}

	@Override
	public List<Object> getJHMenuItemByPartId(String partId) {
		List<Object> item = new ArrayList<Object>();
		// An empty or null part id returns the empty list before the controller is even fetched.
		if (TextUtils.isEmpty(partId)) {
			return item;
		}
		MenuControllerImpl mcl = MenuControllerImpl.getInstance();
		if (mcl == null) {
			return item;
		}
		List<JHMenuItem> menuItems = mcl.getMenuItems();
		for (JHMenuItem jm : menuItems) {
			String extended = jm.getExtended();
			// Only items whose business is "NewsColumn" in any letter case and whose extended JSON
			// is non-empty are parsed; the part id comparison also ignores case.
			if (!TextUtils.isEmpty(extended)
					&& "NewsColumn".equalsIgnoreCase(jm.getBusiness())) {
				try {
					SideiItemDto sid = GsonUtil.parseMessage(extended,
							SideiItemDto.class);
					if (sid != null
							&& partId.equalsIgnoreCase(sid.getPartId())) {
						item.add(jm);
					}
				} catch (GsonUtil.JSONException e) {
					// A malformed extended string only skips that item, and the loop goes on with
					// the rest.
					e.printStackTrace();
				}
			}
		}
		return item;
	}

	@Override
	public List<String> getIdByPartId(String partId) {
		List<String> id = new ArrayList<String>();
		MenuControllerImpl mcl = MenuControllerImpl.getInstance();
		if (mcl == null) {
			return id;
		}
		List<JHMenuItem> menuItems = mcl.getMenuItems();
		for (JHMenuItem jm : menuItems) {
			String extended = jm.getExtended();
			// Unlike getJHMenuItemByPartId, this does not check the business; a substring test for
			// "PartName" picks which items are worth parsing.
			if (!TextUtils.isEmpty(extended) && extended.contains("PartName")) {
				SideiItemDto sid;
				try {
					sid = GsonUtil.parseMessage(extended,
							SideiItemDto.class);
					String partId2 = sid.getPartId();
					// The stored part id is the receiver, so a parsed item without a part id
					// is skipped; a null partId argument simply matches nothing.
					if (partId2 != null && partId2.equalsIgnoreCase(partId)) {
						id.add(jm.getId());
					}
				} catch (GsonUtil.JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return id;
	}

	@Override
	public List<String> getIdByBusiness(String business) {
		List<String> id = new ArrayList<String>();
		MenuControllerImpl mcl = MenuControllerImpl.getInstance();
		if (mcl == null) {
			return id;
		}
		List<JHMenuItem> menuItems = mcl.getMenuItems();
		for (JHMenuItem jm : menuItems) {
			// Matching ignores case; items with no business are skipped, and a null argument
			// matches nothing because equalsIgnoreCase(null) is false.
			if (jm.getBusiness() != null
					&& jm.getBusiness().equalsIgnoreCase(business)) {
				id.add(jm.getId());
			}
		}
		return id;
	}

	@Override
	public List<Object> getJHMenuItemByBusiness(String business) {
		List<Object> id = new ArrayList<Object>();
		MenuControllerImpl mcl = MenuControllerImpl.getInstance();
		if (mcl == null) {
			return id;
		}
		List<JHMenuItem> menuItems = mcl.getMenuItems();
		for (JHMenuItem jm : menuItems) {
			// Same filter as getIdByBusiness, but it collects the items themselves instead of
			// their ids.
			if (jm.getBusiness() != null
					&& jm.getBusiness().equalsIgnoreCase(business)) {
				id.add(jm);
			}
		}
		return id;
	}

	@Override
	public void parseLayoutMenu() {
		// Each call starts from a fresh three-element array.
		TemplateConstants.defaultLoad = new String[3];
		PackageManager pm = AppSystem.getInstance().getContext()
				.getPackageManager();
		// app整包version
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(AppSystem.getInstance()
					.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// 获取版本
		String layoutVersion = SharedPreferencesUtil.getInstance()
				.getLayoutVersion();
		// 获取存储菜单和布局配置的文件
		File fileMenu = new File(AppSystem.getInstance().getContext()
				.getFilesDir()
				+ "/" + "menuUrl_" + layoutVersion + ".xml");
		// All three files share the stored layout version in their names, so version "5" gives
		// menuUrl_5.xml, layoutUrl_5.xml and Layout_two_stage_5.xml in the app's files directory.
		File fileLayout = new File(AppSystem.getInstance().getContext()
				.getFilesDir()
				+ "/" + "layoutUrl_" + layoutVersion + ".xml");
		File Layout_two_stage_fileLayout = new File(AppSystem.getInstance()
				.getContext().getFilesDir()
				+ "/" + "Layout_two_stage_" + layoutVersion + ".xml");
		// The network refresh is queued before any local parsing and runs whichever branch
		// follows; this method does not wait for it.
		ConcurrenceExcutor.getInstance().addTask(new BaseTask() {

			@Override
			public void doTask() throws JHException {
				HttpRequestUtil.getAppLayoutMenuInfo(true);
			}
		});

		// Defaults to 0 when nothing has been saved yet.
		int oldVersionCode = PlacerSharePreferences.getInstance().getInt(
				"apk_version", 0);
		if (fileMenu != null && oldVersionCode == packageInfo.versionCode) {// 版本相同，不更新

			// The cached path needs both the menu and layout files; the two-stage file is
			// optional, and its parse result does not affect the outcome.
			if (fileMenu.exists() && fileLayout.exists()) {
				if (Layout_two_stage_fileLayout != null
						&& Layout_two_stage_fileLayout.exists()) {
					LayoutConfigLoader.newInstance().pase(
							Layout_two_stage_fileLayout);
				}
				boolean parssMenu = MenuConfigLoader.newInstance().pase(
						fileMenu);
				// Because of the short-circuit, the layout file is parsed only when the menu parse
				// succeeded.
				boolean partment = parssMenu && com.jh.placerTemplate.analytical.layout.LayoutConfigLoader
						.newInstance().pase(fileLayout);
				// Success returns early; a failed parse shows a toast and falls through to the
				// reset and bundled load below.
				if (parssMenu && partment) {
					return;
				} else {
					BaseToast.getInstance(
							AppSystem.getInstance().getContext()
									.getApplicationContext(), "布局更新有问题，请重新设置")
							.show();
				}
			}
		}
		// Reached when the version code changed, a cached file is missing, or parsing failed;
		// deleting the files keeps this layout version's stale files from being parsed again.
		if (fileMenu != null && fileMenu.exists()) {
			fileMenu.delete();
		}
		if (fileLayout != null && fileLayout.exists()) {
			fileLayout.delete();
		}
		if (Layout_two_stage_fileLayout != null
				&& Layout_two_stage_fileLayout.exists()) {
			Layout_two_stage_fileLayout.delete();
		}
		// Saving the current version code lets the next call take the cached path.
		PlacerSharePreferences.getInstance().saveInt(
				"apk_version", packageInfo.versionCode);
		// 本地加载
		MenuConfigLoader.newInstance().pase(AppSystem.getInstance().getContext(),
				"menuitem.xml");
		// This is the one-stage layout loader; the next call uses the two-stage loader imported at
		// the top.
		com.jh.placerTemplate.analytical.layout.LayoutConfigLoader.newInstance()
				.pase(AppSystem.getInstance().getContext(), "layout.xml");
		LayoutConfigLoader.newInstance().pase(
				AppSystem.getInstance().getContext(), "layout_two_stage.xml");

	}
}
