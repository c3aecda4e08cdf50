package com.jh.templateinterface.event;

import com.jh.common.messagecenter.JHMessage;

/**
 * One pushed news message with the product type and second type of its packet.
 */
public class NewsAllMessageEvent {
	private JHMessage message;
	private String productType;
	private String productSecondType;

	public NewsAllMessageEvent(String msg, int tag) {
	}

	public JHMessage getMessage() {
		return message;
	}

	public void setMessage(JHMessage message) {
		this.message = message;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductSecondType() {
		return productSecondType;
	}

	public void setProductSecondType(String productSecondType) {
		this.productSecondType = productSecondType;
	}
}
