package com.tallelin.logincomponentinterface.dto;

import java.util.ArrayList;

/**
 * 网页看图的图片地址及当前位置（从 1 起）
 */
public class PicViewerInfo {
	private ArrayList<String> picUrlList;
	private String picCurrentPosition;

	public ArrayList<String> getPicUrlList() {
		return picUrlList;
	}

	public void setPicUrlList(ArrayList<String> picUrlList) {
		this.picUrlList = picUrlList;
	}

	public String getPicCurrentPosition() {
		return picCurrentPosition;
	}

	public void setPicCurrentPosition(String picCurrentPosition) {
		this.picCurrentPosition = picCurrentPosition;
	}
}
