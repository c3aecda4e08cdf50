package com.template;

import com.jh.templateinterface.event.LevelOneReqEvent;

/**
 * Answers the template's LevelOneReqEvent for the news component: NetTaskImpler loads the
 * first-level columns and posts them back as LevelOneRepEvent.
 */
public class TemplateInterfaceControler {
	private NetTaskImpler netTaskImpler;

	public void onEvent(LevelOneReqEvent event) {
		if (netTaskImpler == null) {
			netTaskImpler = new NetTaskImpler();
		}
		netTaskImpler.executeLevelOneReqEvent(event);
	}
}
