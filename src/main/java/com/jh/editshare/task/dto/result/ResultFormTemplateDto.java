/*
 * Describes one form template: its id, name, a sub id and an iframe string, all null until set.
 */
package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

public class ResultFormTemplateDto extends BaseDto {
	/**
	 * Fields start with a capital letter while the accessors use camel case; the setters assign
	 * without this because the parameter names differ in case.
	 */
	private String TemplateFormId;
	private String TemplateName;
	private String SubID;
	private String IframeStr;

	public String getTemplateFormId() {
		return TemplateFormId;
	}

	public void setTemplateFormId(String templateFormId) {
		TemplateFormId = templateFormId;
	}

	public String getTemplateName() {
		return TemplateName;
	}

	public void setTemplateName(String templateName) {
		TemplateName = templateName;
	}

	public String getSubID() {
		return SubID;
	}

	public void setSubID(String subID) {
		SubID = subID;
	}

	public String getIframeStr() {
		return IframeStr;
	}

	public void setIframeStr(String iframeStr) {
		IframeStr = iframeStr;
	}

}
