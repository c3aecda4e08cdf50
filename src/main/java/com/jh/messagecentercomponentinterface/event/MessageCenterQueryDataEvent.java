package com.jh.messagecentercomponentinterface.event;

import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;

import java.util.Map;

/**
 * Asks the business modules for their messages; msg is the message center's code, code_Group
 * maps each message code to its session group.
 */
public class MessageCenterQueryDataEvent {
	private String msg;
	private Map<String, BusinessGroupDTO> code_Group;

	public MessageCenterQueryDataEvent(String msg, int tag) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public Map<String, BusinessGroupDTO> getCode_Group() {
		return code_Group;
	}

	public void setCode_Group(Map<String, BusinessGroupDTO> code_Group) {
		this.code_Group = code_Group;
	}
}
