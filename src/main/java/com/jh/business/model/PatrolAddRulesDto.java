/*
 * Carries five strings for adding an inspection rule: the app, the store, and an undertaking's
 * title, content and user id. It can be built empty and filled by setters, or filled at once by
 * the five-argument constructor. No field is checked or defaulted, so any value left unset stays
 * null.
 */
package com.jh.business.model;

/** 
 * @Title: PatrolAddRulesDto.java 
 * @Package com.jh.business.model 
 * @Description: 添加巡检规则
 * 
 */
public class PatrolAddRulesDto{
	private String AppId;
	private String StoreId;
	private String UndertakingTitle;
	private String UndertakingContent;
	private String UndertakingUserId;
	
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public String getUndertakingTitle() {
		return UndertakingTitle;
	}
	public void setUndertakingTitle(String undertakingTitle) {
		UndertakingTitle = undertakingTitle;
	}
	public String getUndertakingContent() {
		return UndertakingContent;
	}
	public void setUndertakingContent(String undertakingContent) {
		UndertakingContent = undertakingContent;
	}
	public String getUndertakingUserId() {
		return UndertakingUserId;
	}
	public void setUndertakingUserId(String undertakingUserId) {
		UndertakingUserId = undertakingUserId;
	}
	public PatrolAddRulesDto() {
	}
	
	/**
	 * Assigns the arguments in their declared order. All five are plain strings, so if a caller
	 * swaps title and content, the compiler cannot catch it and they are stored swapped.
	 */
	public PatrolAddRulesDto(String appId, String storeId,
			String undertakingTitle, String undertakingContent,
			String undertakingUserId) {
		AppId = appId;
		StoreId = storeId;
		UndertakingTitle = undertakingTitle;
		UndertakingContent = undertakingContent;
		UndertakingUserId = undertakingUserId;
	}
	
}
