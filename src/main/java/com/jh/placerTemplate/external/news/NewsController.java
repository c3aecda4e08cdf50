package com.jh.placerTemplate.external.news;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.event.LevelOneReqEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * Asks the news component for its first-level data when the menu has news columns.
 */
public class NewsController {
	private static NewsController instance = new NewsController();

	public static NewsController getInstance() {
		return instance;
	}

	public void getNewsData() {
		MenuControllerImpl controller = MenuControllerImpl.getInstance();
		if (controller == null) {
			return;
		}
		for (JHMenuItem item : controller.getMenuItems()) {
			if ("NewsColumn".equals(item.getBusiness())) {
				EventControler.getDefault().post(new LevelOneReqEvent("", 0));
				return;
			}
		}
	}
}
