package com.jh.publish.domain;

/**
 * The news server's answer to HasTemplate.
 */
public class PublishTemplateResDTO {
	private boolean IsSuccess;
	private TemplateData Data;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public TemplateData getData() {
		return Data;
	}

	public static class TemplateData {
		private boolean HasTemplate;
		private String TemplateListUrl;

		public boolean isHasTemplate() {
			return HasTemplate;
		}

		public String getTemplateListUrl() {
			return TemplateListUrl;
		}
	}
}
