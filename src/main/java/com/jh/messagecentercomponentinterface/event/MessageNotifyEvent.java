package com.jh.messagecentercomponentinterface.event;

import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;

import java.util.List;

/**
 * Posted by a business module when it has new messages for the message center; msgCode is the
 * module's message code.
 */
public class MessageNotifyEvent {
	private String msgCode;
	private List<BusinessMessageDTO> businessMessages;

	public MessageNotifyEvent(String msg, int tag) {
	}

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public List<BusinessMessageDTO> getBusinessMessages() {
		return businessMessages;
	}

	public void setBusinessMessages(List<BusinessMessageDTO> businessMessages) {
		this.businessMessages = businessMessages;
	}
}
