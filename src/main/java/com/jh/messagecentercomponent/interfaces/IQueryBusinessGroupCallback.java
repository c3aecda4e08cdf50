package com.jh.messagecentercomponent.interfaces;

/**
 * 获取会话分组的回调
 */
public interface IQueryBusinessGroupCallback {
	void success();

	void fail();
}
