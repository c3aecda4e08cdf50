package com.jh.publish.domain;

import java.io.Serializable;

/**
 * The section and template of a publish, handed from screen to screen.
 */
public class IntentDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String appId;
	private String lvOnePartId;
	private String lvTwoPartId;
	private int newsPartType;
	private String lvOnePartName;
	private String lvTwoPartName;
	private String templateListUrl;

	public IntentDTO(String appId, String lvOnePartId, String lvTwoPartId, int newsPartType,
			String lvOnePartName, String lvTwoPartName, String templateListUrl) {
		this.appId = appId;
		this.lvOnePartId = lvOnePartId;
		this.lvTwoPartId = lvTwoPartId;
		this.newsPartType = newsPartType;
		this.lvOnePartName = lvOnePartName;
		this.lvTwoPartName = lvTwoPartName;
		this.templateListUrl = templateListUrl;
	}

	public String getAppId() {
		return appId;
	}

	public String getLvOnePartId() {
		return lvOnePartId;
	}

	public String getLvTwoPartId() {
		return lvTwoPartId;
	}

	public int getNewsPartType() {
		return newsPartType;
	}

	public String getLvOnePartName() {
		return lvOnePartName;
	}

	public String getLvTwoPartName() {
		return lvTwoPartName;
	}

	public String getTemplateListUrl() {
		return templateListUrl;
	}
}
