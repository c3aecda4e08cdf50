/*
 * Holds two flags for a list page: whether it loads on its own, which starts as true, and whether
 * the search box is the view currently shown.
 */
package com.jh.goodslisttemplate.dto;

public class BussinessInfo {

	private boolean isAutoLoad = true;
	private boolean isSearchSelf; // 搜索框是否自己作为当前显示

	public boolean isAutoLoad() {
		return isAutoLoad;
	}

	public void setAutoLoad(boolean isAutoLoad) {
		this.isAutoLoad = isAutoLoad;
	}

	public boolean isSearchSelf() {
		return isSearchSelf;
	}

	public void setSearchSelf(boolean isSearchSelf) {
		this.isSearchSelf = isSearchSelf;
	}

}
