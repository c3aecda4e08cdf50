package com.jh.publiccomtactinterface.event;

/**
 * 聊天会话变化时通知消息中心：code 为会话的消息 code，tag 为变化（删除或改名），messageId 为消息中心的行，
 * userId 为登录用户，newName 为新名称
 */
public class ChatNotifyMCEvent {
	public static final int TAG_DELETED = 1;
	public static final int TAG_CHANGENAME = 2;
	private String code;
	private int tag;
	private String messageId;
	private String userId;
	private String newName;

	public ChatNotifyMCEvent(String code, int tag, String messageId, String userId, String newName) {
		this.code = code;
		this.tag = tag;
		this.messageId = messageId;
		this.userId = userId;
		this.newName = newName;
	}

	public String getCode() {
		return code;
	}

	public int getTag() {
		return tag;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getUserId() {
		return userId;
	}

	public String getNewName() {
		return newName;
	}
}
