package com.jh.webviewinterface.dto;

import java.io.Serializable;

/**
 * 打开网页所需数据
 */
public class JHWebViewData implements Serializable {
	private String url;
	private String title;
	private String tag;
	private String extraData;
	// 是否支持跨域
	private boolean supportCross;
	// 是否隐藏返回按钮
	private boolean hideReturnBt;

	public JHWebViewData() {
	}

	public JHWebViewData(String url, String title) {
		this.url = url;
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public boolean isSupportCross() {
		return supportCross;
	}

	public void setSupportCross(boolean supportCross) {
		this.supportCross = supportCross;
	}

	public boolean isHideReturnBt() {
		return hideReturnBt;
	}

	public void setHideReturnBt(boolean hideReturnBt) {
		this.hideReturnBt = hideReturnBt;
	}
}
