package com.jh.publiccomtactinterface;

import android.content.Context;

/**
 * 联系人组件的初始化与释放
 */
public interface ContactInitInterface {
	/**
	 * 注销时释放消息处理并清除所有观察者
	 */
	void destoryContactHandler(Context context);
}
