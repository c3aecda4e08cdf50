/*
 * Deprecated event that carries nothing beyond the tag handed to its base class.
 */
package com.jh.search.event;

import com.jh.searchinterface.event.IBaseEvent;

@Deprecated
public class SearchFilterCancelEvent extends IBaseEvent {
	public SearchFilterCancelEvent(String tag) {
		super(tag);
	}
}
