package com.jh.common.bean;

/**
 * A pushed message's app id and content.
 */
public class MsgNote {
	public String appid;
	public String content;
}
