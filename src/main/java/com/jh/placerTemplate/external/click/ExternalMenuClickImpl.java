/*
 * Opens the screen for a menu item chosen by id from outside, looking it up in the
 * MenuControllerImpl main menu map and launching it from the currently running activity. A parent
 * item with a blank invoke activity opens the two-stage rectangle screen. A function item with
 * extended data and a business posts a ClickEvent aimed at RectangleContentActivity. Any other
 * item goes through DefaultMenuClickHandler, and only the first two routes record a "0x0007"
 * data-collection entry with the item's id.
 */
package com.jh.placerTemplate.external.click;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.collect.manager.DataCollectManager;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplateTwoStage.utils.Util;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.PlacerTemplateInterface.Interface.IExternalMenuClick;

import java.util.HashMap;

public class ExternalMenuClickImpl implements IExternalMenuClick {
	/**
	 * Holds the last map fetched from the controller and stays shared across calls on this
	 * instance.
	 */
	private HashMap<String, JHMenuItem> mainMenu;

	@Override
	public void onExternalClick(String id) {
		if (MenuControllerImpl.getInstance() != null) {
			// The map is kept in a field, so when no controller exists the map from the last call
			// is reused; before any map has been stored it is null and nothing is opened.
			mainMenu = MenuControllerImpl.getInstance()
					.getMainMenu();
		}
		if (mainMenu == null) {
			return;
		}
		JHMenuItem mJHMenuItem = mainMenu.get(id);
		// An id that is not in the map does nothing.
		if (mJHMenuItem != null) {
			Activity activity = PublicActivityLifeCycleCallback.isRunningActivity();
			if (mJHMenuItem.getParentflag() == 1
					&& "".equals(mJHMenuItem.getInvokeActivity().trim())) {// 说明是一个二段式的矩形块
				Util.goRectangleTwoStage(
						activity,
						mJHMenuItem.getId());
				DataCollectManager.collectDataByCurrentServiceType("0x0007", mJHMenuItem == null ? null : mJHMenuItem.getId());
			} else {
				// All three conditions are required, and the type must be exactly "function",
				// since this comparison is case-sensitive.
				if (!TextUtils.isEmpty(mJHMenuItem.getExtended().trim())
						&& mJHMenuItem.getType().equals("function")
						&& !TextUtils.isEmpty(mJHMenuItem.getBusiness().trim())) {
					Log.i("zjd", "news:" + System.currentTimeMillis());
					// The event only carries the activity, the item and the target class; whatever
					// subscribes to EventControler does the opening.
					ClickEvent event = new ClickEvent("", 0);
					event.setContext(activity);
					event.setObject(mJHMenuItem);
					event.setClas(RectangleContentActivity.class);
					EventControler.getDefault().post(event);
					DataCollectManager.collectDataByCurrentServiceType("0x0007", mJHMenuItem == null ? null : mJHMenuItem.getId());
				} else {
					// Every remaining item goes to the default handler with the same running
					// activity.
					DefaultMenuClickHandler clickHandler = new DefaultMenuClickHandler();
					clickHandler.click(activity, mJHMenuItem);
				}
			}
		}

	}

}
