package com.jh.publiccontact.domain;

/**
 * One choice of what to search: its icon and text.
 */
public class ChooseFixItem {
	private int imageViewId;
	private String showText;

	public int getImageViewId() {
		return imageViewId;
	}

	public void setImageViewId(int imageViewId) {
		this.imageViewId = imageViewId;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}
}
