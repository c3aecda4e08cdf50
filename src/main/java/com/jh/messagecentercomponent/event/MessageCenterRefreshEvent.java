package com.jh.messagecentercomponent.event;

import com.jh.messagecentercomponent.model.BusinessGroupMessageDTO;

/**
 * 刷新消息中心的一行：tag 0 清除红点，1 删除该行，2 添加或更新该行
 */
public class MessageCenterRefreshEvent {
	private BusinessGroupMessageDTO groupMessageDTO;
	private int tag;

	public MessageCenterRefreshEvent(BusinessGroupMessageDTO groupMessageDTO, int tag) {
		this.groupMessageDTO = groupMessageDTO;
		this.tag = tag;
	}

	public BusinessGroupMessageDTO getGroupMessageDTO() {
		return groupMessageDTO;
	}

	public int getTag() {
		return tag;
	}
}
