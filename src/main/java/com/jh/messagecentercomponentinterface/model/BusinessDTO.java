package com.jh.messagecentercomponentinterface.model;

/**
 * One message code of a session group and its name.
 */
public class BusinessDTO {
	private String msgCode;
	private String msgName;

	public String getMsgCode() {
		return msgCode;
	}

	public String getMsgName() {
		return msgName;
	}
}
