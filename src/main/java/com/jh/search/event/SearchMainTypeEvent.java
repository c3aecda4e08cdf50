package com.jh.search.event;

import com.jh.searchinterface.event.IBaseEvent;

/**
 * The search entries (main config) of the search view with this tag are loaded or changed.
 */
public class SearchMainTypeEvent extends IBaseEvent {

	public SearchMainTypeEvent(String tag) {
		super(tag);
	}
}
