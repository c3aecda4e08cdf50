package com.jh.search.event;

import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.event.IBaseEvent;

/**
 * The hints of the cancel type are no longer wanted (the search view changed type).
 */
public class SearchHintCancelEvent extends IBaseEvent {
	private SearchEnum.SearchType cancelType;

	public SearchHintCancelEvent(String tag) {
		super(tag);
	}

	public SearchEnum.SearchType getCancelType() {
		return cancelType;
	}

	public void setCancelType(SearchEnum.SearchType cancelType) {
		this.cancelType = cancelType;
	}
}
