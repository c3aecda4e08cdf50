package com.jh.webviewinterface.event;

/**
 * 选人结果回传给网页；tag 为发起选人的网页 view 的 hashCode
 */
public class SelectPeopleForH5Event {
	private String url;
	private int tag;

	public SelectPeopleForH5Event(String url, int tag) {
		this.url = url;
		this.tag = tag;
	}

	public String getUrl() {
		return url;
	}

	public int getTag() {
		return tag;
	}
}
