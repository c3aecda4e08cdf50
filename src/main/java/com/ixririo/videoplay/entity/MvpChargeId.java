/*
 * Holds the app, category and current-user identifiers as three strings. Its only constructor
 * takes all three, so every instance starts from caller-given values, and setters can change each
 * one later.
 */
package com.ixririo.videoplay.entity;

public class MvpChargeId {

	private static final long serialVersionUID = 1L;

	/* 应用ID */
	private String AppId;

	/* 分类ID */
	private String CategoryId;

	/* 当前用户Id */
	private String CurUserId;

	public MvpChargeId(String appId, String categoryId, String curUserId) {
		super();
		AppId = appId;
		CategoryId = categoryId;
		CurUserId = curUserId;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public String getCurUserId() {
		return CurUserId;
	}

	public void setCurUserId(String curUserId) {
		CurUserId = curUserId;
	}

}
