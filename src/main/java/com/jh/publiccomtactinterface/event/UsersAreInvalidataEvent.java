package com.jh.publiccomtactinterface.event;

import java.util.List;

/**
 * 这些用户已停用，其聊天消息应从消息中心删除
 */
public class UsersAreInvalidataEvent {
	private List<String> not_enables;

	public UsersAreInvalidataEvent(List<String> not_enables) {
		this.not_enables = not_enables;
	}

	public List<String> getNot_enables() {
		return not_enables;
	}
}
