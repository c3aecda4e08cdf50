package com.jh.publicshareinterface.callback;

/**
 * 点击分享时由调用方再设置分享内容
 */
public interface ShareContentEvent {
	void getShareContent();
}
