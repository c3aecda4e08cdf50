package com.template;

import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.event.LevelOneReqEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * Answers the template's events for the news component: NetTaskImpler loads the first-level
 * columns for a LevelOneReqEvent and posts them back as LevelOneRepEvent; a menu item's ClickEvent
 * goes to the news template's click entry, which opens a news column.
 */
public class TemplateInterfaceControler {
	private NetTaskImpler netTaskImpler;

	public void onEvent(LevelOneReqEvent event) {
		if (netTaskImpler == null) {
			netTaskImpler = new NetTaskImpler();
		}
		netTaskImpler.executeLevelOneReqEvent(event);
	}

	public void onEvent(ClickEvent event) {
		if (event.getObject() instanceof JHMenuItem) {
			new JHMenuItemClickImpl().executeClickEvent(event);
		}
	}
}
