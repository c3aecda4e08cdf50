package com.jh.messagecentercomponent.model;

/**
 * 消息中心一行的已读状态；readStatus 1 为未读（显示红点），0 为已读
 */
public class BusinessGroupRedPointDTO {
	private String itemId;
	private String loginUserId;
	private int readStatus;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}
}
