package com.jh.cplusmessagecomponent.task;

/**
 * OA 消息的 jsonObject：key 为接收消息的用户
 */
public class JsonObject {
	private String key;

	public String getKey() {
		return key;
	}
}
