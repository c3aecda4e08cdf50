package com.jh.common.dto;

/**
 * The app's keys on the share platforms (WeChat, Sina Weibo, QQ, Yixin, Renren).
 */
public class AppKey {
	private String wxAppId;
	private String sinaWBAppId;
	private String qqAppId;
	private String yxAppId;
	private String rrAppId;
	private String rrApiKey;
	private String rrSecretKey;

	public String getWxAppId() {
		return wxAppId;
	}

	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
	}

	public String getSinaWBAppId() {
		return sinaWBAppId;
	}

	public void setSinaWBAppId(String sinaWBAppId) {
		this.sinaWBAppId = sinaWBAppId;
	}

	public String getQqAppId() {
		return qqAppId;
	}

	public void setQqAppId(String qqAppId) {
		this.qqAppId = qqAppId;
	}

	public String getYxAppId() {
		return yxAppId;
	}

	public void setYxAppId(String yxAppId) {
		this.yxAppId = yxAppId;
	}

	public String getRrAppId() {
		return rrAppId;
	}

	public void setRrAppId(String rrAppId) {
		this.rrAppId = rrAppId;
	}

	public String getRrApiKey() {
		return rrApiKey;
	}

	public void setRrApiKey(String rrApiKey) {
		this.rrApiKey = rrApiKey;
	}

	public String getRrSecretKey() {
		return rrSecretKey;
	}

	public void setRrSecretKey(String rrSecretKey) {
		this.rrSecretKey = rrSecretKey;
	}
}
