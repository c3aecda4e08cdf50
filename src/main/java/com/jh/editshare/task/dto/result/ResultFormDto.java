/*
 * Form section of an article, created with non-null defaults so a new instance can be used before
 * any setter runs.
 */
package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

public class ResultFormDto extends BaseDto {
	/**
	 * Every String field starts as an empty string rather than null, so readers of a new instance
	 * get "" until a setter stores something else.
	 */
	private String formId="";
	private String formIframe="";
	/**
	 * Starts hidden; isShow and setShow read and write it, and InitDataHelper.initForm sets it
	 * together with the title.
	 */
	private boolean isShow=false;
	private String order="4"; //指定默认为4
	private String title="";
	private String formTempId="";//表单模板ID
	private String formDefId=""; //表单模板实例ID
	
	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getFormIframe() {
		return formIframe;
	}

	public void setFormIframe(String formIframe) {
		this.formIframe = formIframe;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFormTempId() {
		return formTempId;
	}

	public void setFormTempId(String formTempId) {
		this.formTempId = formTempId;
	}

	public String getFormDefId() {
		return formDefId;
	}
	

}
