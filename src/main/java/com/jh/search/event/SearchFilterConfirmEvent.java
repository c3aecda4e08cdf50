/*
 * Deprecated event that adds a filter type string to its tag; the string stays null until the
 * setter is called.
 */
package com.jh.search.event;

import com.jh.searchinterface.event.IBaseEvent;

@Deprecated
public class SearchFilterConfirmEvent extends IBaseEvent {
	private String filt_type;
	public SearchFilterConfirmEvent(String tag) {
		super(tag);
	}

	public String getFilt_type() {
		return filt_type;
	}

	public void setFilt_type(String filt_type) {
		this.filt_type = filt_type;
	}
}
