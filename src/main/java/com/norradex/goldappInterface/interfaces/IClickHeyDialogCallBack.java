package com.norradex.goldappInterface.interfaces;

/**
 * 金币弹框中需要登录时回调
 */
public interface IClickHeyDialogCallBack {
	void gotoLoginTask();
}
