package com.jh.publicshareinterface.callback;

/**
 * 分享面板取消按钮点击
 */
public interface cancleButton {
	void click();
}
