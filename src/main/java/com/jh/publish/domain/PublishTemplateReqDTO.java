package com.jh.publish.domain;

/**
 * Asks the news server whether a section has publish templates.
 */
public class PublishTemplateReqDTO {
	private String AppId;
	private String FirstPartId;
	private String PartId;

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setFirstPartId(String firstPartId) {
		FirstPartId = firstPartId;
	}

	public void setPartId(String partId) {
		PartId = partId;
	}
}
