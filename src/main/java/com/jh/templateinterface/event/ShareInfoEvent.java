package com.jh.templateinterface.event;

/**
 * 网页传来的分享信息（json）
 */
public class ShareInfoEvent {
	private String shareInfo;

	public ShareInfoEvent(String shareInfo) {
		this.shareInfo = shareInfo;
	}

	public String getShareInfo() {
		return shareInfo;
	}
}
