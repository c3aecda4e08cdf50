package com.jh.messagecentercomponent.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息中心列表的一行：默认分组的一条消息，或其他分组（以分组 id 为 messageId）的最新消息。
 * 两行的 messageId 相同即为同一行。
 */
public class BusinessGroupMessageDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String groupId;
	private String messageId;
	private String loginUserId;
	private String messageContent;
	private long messageTime;
	private int messageType;
	private String messageHead;
	private String messageBitmapHead;
	private String messageName;
	private int defaultId;
	private boolean isTop;
	private Date topTime;
	// 表情转换后的内容，只在界面上用
	private transient CharSequence spannableString;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public long getMessageTime() {
		return messageTime;
	}

	public void setMessageTime(long messageTime) {
		this.messageTime = messageTime;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getMessageHead() {
		return messageHead;
	}

	public void setMessageHead(String messageHead) {
		this.messageHead = messageHead;
	}

	public String getMessageBitmapHead() {
		return messageBitmapHead;
	}

	public void setMessageBitmapHead(String messageBitmapHead) {
		this.messageBitmapHead = messageBitmapHead;
	}

	public String getMessageName() {
		return messageName;
	}

	public void setMessageName(String messageName) {
		this.messageName = messageName;
	}

	public int getDefaultId() {
		return defaultId;
	}

	public void setDefaultId(int defaultId) {
		this.defaultId = defaultId;
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public Date getTopTime() {
		return topTime;
	}

	public void setTopTime(Date topTime) {
		this.topTime = topTime;
	}

	public CharSequence getSpannableString() {
		return spannableString;
	}

	public void setSpannableString(CharSequence spannableString) {
		this.spannableString = spannableString;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BusinessGroupMessageDTO)) {
			return false;
		}
		String id = ((BusinessGroupMessageDTO) o).messageId;
		return messageId == null ? id == null : messageId.equals(id);
	}

	@Override
	public int hashCode() {
		return messageId == null ? 0 : messageId.hashCode();
	}
}
