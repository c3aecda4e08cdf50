package com.jh.mypersonalpagerinterface.event;

/**
 * 列表有数据；fragmentName 为发出事件的页面类名
 */
public class HasDataEvent {
	private String fragmentName;

	public HasDataEvent(String fragmentName) {
		this.fragmentName = fragmentName;
	}

	public String getFragmentName() {
		return fragmentName;
	}
}
