package com.jh.searchinterface.event;

/**
 * 搜索控件取消搜索事件: the search screen with the same tag closes.
 */
public class SearchCancelEvent extends IBaseEvent {
	public SearchCancelEvent(String tag) {
		super(tag);
	}
}
