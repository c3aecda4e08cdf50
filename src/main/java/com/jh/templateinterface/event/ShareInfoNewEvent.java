package com.jh.templateinterface.event;

/**
 * 网页传来的分享信息（json）
 */
public class ShareInfoNewEvent {
	private String shareInfo;

	public ShareInfoNewEvent(String shareInfo) {
		this.shareInfo = shareInfo;
	}

	public String getShareInfo() {
		return shareInfo;
	}
}
