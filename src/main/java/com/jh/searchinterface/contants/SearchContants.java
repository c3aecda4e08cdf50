package com.jh.searchinterface.contants;

public class SearchContants {

	// 搜索组件名称
	public static final String SEARCHCOMPONENT = "searchcomponent";
}
