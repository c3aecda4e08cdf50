package com.jh.qgp.goods.dto;

/**
 * One image of a shop's carousel and where a tap on it leads: turnViewType 0 opens linkUrl, 1 turns to the view bizType names with bizJsonStr.
 */
public class CarouselResDto {
	private String imageUrl;
	private String linkUrl;
	private String title;
	private int turnViewType;
	private int bizType;
	private String bizJsonStr;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getTitle() {
		return title;
	}

	public int getTurnViewType() {
		return turnViewType;
	}

	public int getBizType() {
		return bizType;
	}

	public String getBizJsonStr() {
		return bizJsonStr;
	}
}
