/*
 * Request for a page of flash-sale items, carrying the app id, play, city code, rank number, row
 * id, a page option, the page size and a limit. It only stores values, and any int field left
 * unset reads as 0.
 */
package com.jh.qgp.goods.secondskill.dto;

public class SecondsKillActiveReqDataDTO {
	private String appId;
	private String play;
	/**
	 * Capitalized field behind getLimit and setLimit, so the bean property is limit; it is
	 * separate from pageSize.
	 */
	private int Limit;
	private String cityCode;
	private String rankNo;
	private String rowId;
	private int pageOpt;
	private int pageSize;
	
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
	public String getRowId() {
		return rowId;
	}
	public void setRowId(String rowId) {
		this.rowId = rowId;
	}
	public String getRankNo() {
		return rankNo;
	}
	public void setRankNo(String rankNo) {
		this.rankNo = rankNo;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getPlay() {
		return play;
	}
	public void setPlay(String play) {
		this.play = play;
	}
	public int getLimit() {
		return Limit;
	}
	public void setLimit(int limit) {
		Limit = limit;
	}
	
	
}
