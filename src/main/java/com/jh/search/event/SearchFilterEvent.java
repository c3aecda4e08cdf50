/*
 * Deprecated event holding only the tag given to its base class.
 */
package com.jh.search.event;

import com.jh.searchinterface.event.IBaseEvent;

@Deprecated
public class SearchFilterEvent extends IBaseEvent {
	
	public SearchFilterEvent(String tag) {
		super(tag);
	}
	
}
