/*
 * One carousel item as parsed for TurnViewModel's Carousels request; TurnViewModel.succes copies
 * bizJsonStr, bizType, image2Url, linkUrl, turnViewType and title into a TurnViewsDTO, and id and
 * imageUrl are not carried over.
 */
package com.jh.turnview.turnview.dto;

public class TurnViewDto {
	private String id;
	private String bizJsonStr;
	private int bizType;
	private int turnViewType;
	private String title;
	private String imageUrl;
	private String linkUrl;
	private String  image2Url;
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public String getBizJsonStr() {
		return bizJsonStr;
	}
	public void setBizJsonStr(String bizJsonStr) {
		this.bizJsonStr = bizJsonStr;
	}
	public int getBizType() {
		return bizType;
	}
	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	public int getTurnViewType() {
		return turnViewType;
	}
	public void setTurnViewType(int turnViewType) {
		this.turnViewType = turnViewType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * TurnViewModel stores this value as the TurnViewsDTO image URL, so it is the image the
	 * carousel receives.
	 */
	public String getImage2Url() {
		return image2Url;
	}

	public void setImage2Url(String image2Url) {
		this.image2Url = image2Url;
	}
}
