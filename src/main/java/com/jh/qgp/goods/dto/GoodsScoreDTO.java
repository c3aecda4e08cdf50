package com.jh.qgp.goods.dto;

import java.util.List;

/**
 * One comment on a goods: who wrote it, what, and its photos' addresses.
 */
public class GoodsScoreDTO {
	private String UserName;
	private String Icon;
	private String Content;
	private List<String> PhotosArr;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public List<String> getPhotosArr() {
		return PhotosArr;
	}

	public void setPhotosArr(List<String> photosArr) {
		PhotosArr = photosArr;
	}
}
