/*
 * Carries the paging parameters for one activity-list request, filled by the list view and read by
 * GetActiveTask.
 */
package com.pelmedor.activite.model;

public class ListViewDemo {
	private String appId;
	private int actNav;
	private int pageOpt;
	private int pageSize;
	private int rankNo;
	/**
	 * The request sends rowId only when pageOpt is 2 and rowId is non-empty. GetActiveTask never
	 * reads appId or pageSize from here: it uses AppSystem's app id and its own page size.
	 */
	private String rowId;
	
	public String getRowId() {
		return rowId;
	}
	public void setRowId(String rowId) {
		this.rowId = rowId;
	}
	public int getRankNo() {
		return rankNo;
	}
	public void setRankNo(int rankNo) {
		this.rankNo = rankNo;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getPageOpt() {
		return pageOpt;
	}
	public void setPageOpt(int pageOpt) {
		this.pageOpt = pageOpt;
	}
	public int getActNav() {
		return actNav;
	}
	public void setActNav(int actNav) {
		this.actNav = actNav;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	
}
