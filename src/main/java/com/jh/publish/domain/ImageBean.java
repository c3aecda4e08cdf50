package com.jh.publish.domain;

/**
 * One picture of a published news item, as the news server reads it.
 */
public class ImageBean {
	private String ImgUrl;
	private String ImgDesc;
	/** 1 marks the cover picture. */
	private int Cover;

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public void setImgDesc(String imgDesc) {
		ImgDesc = imgDesc;
	}

	public void setCover(int cover) {
		Cover = cover;
	}
}
