package com.ixririo.publiccomponent.pay.entity;

/**
 * One bought special (a paid category) as the "my bought specials" list shows it: its name, how
 * many stories it holds, the price paid and its cover.
 */
public class MyPaySpecialShowDTO {
	private String categoryName;
	private String storyCountStr;
	private String payRMBStr;
	private String categoryId;
	private String coverUrl;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getStoryCountStr() {
		return storyCountStr;
	}

	public void setStoryCountStr(String storyCountStr) {
		this.storyCountStr = storyCountStr;
	}

	public String getPayRMBStr() {
		return payRMBStr;
	}

	public void setPayRMBStr(String payRMBStr) {
		this.payRMBStr = payRMBStr;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
