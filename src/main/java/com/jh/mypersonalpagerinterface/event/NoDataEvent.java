package com.jh.mypersonalpagerinterface.event;

/**
 * 列表没有数据；fragmentName 为发出事件的页面类名
 */
public class NoDataEvent {
	private String fragmentName;

	public NoDataEvent(String fragmentName) {
		this.fragmentName = fragmentName;
	}

	public String getFragmentName() {
		return fragmentName;
	}
}
