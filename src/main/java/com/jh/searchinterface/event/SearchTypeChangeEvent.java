package com.jh.searchinterface.event;

import com.jh.searchinterface.contants.SearchEnum;

/**
 * 搜索类型改变事件: the search view switched from the old type (null the first time) to the new one.
 */
public class SearchTypeChangeEvent extends IBaseEvent {
	private SearchEnum.SearchType oldType;
	private SearchEnum.SearchType newType;

	public SearchTypeChangeEvent(String tag) {
		super(tag);
	}

	public SearchEnum.SearchType getOldType() {
		return oldType;
	}

	public void setOldType(SearchEnum.SearchType oldType) {
		this.oldType = oldType;
	}

	public SearchEnum.SearchType getNewType() {
		return newType;
	}

	public void setNewType(SearchEnum.SearchType newType) {
		this.newType = newType;
	}
}
