package com.jh.searchinterface.event;

/**
 * Base of the search events: the tag names the search view that the event belongs to, so that
 * several search views can share one event bus.
 */
public class IBaseEvent {
	private String tag;

	public IBaseEvent(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
