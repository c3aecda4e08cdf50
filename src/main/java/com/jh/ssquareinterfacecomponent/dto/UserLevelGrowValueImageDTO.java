package com.jh.ssquareinterfacecomponent.dto;

/**
 * One kind of level badge: its image and how many of it the level shows.
 */
public class UserLevelGrowValueImageDTO {
	private String ImageUrl;
	private int ImageCount;

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public int getImageCount() {
		return ImageCount;
	}

	public void setImageCount(int imageCount) {
		ImageCount = imageCount;
	}
}
