package com.jh.search.event;

import com.jh.searchinterface.event.IBaseEvent;

/**
 * A hint task was pushed for the search view with this tag: the newest one is to be run.
 */
public class StartSearchHintEvent extends IBaseEvent {

	public StartSearchHintEvent(String tag) {
		super(tag);
	}
}
