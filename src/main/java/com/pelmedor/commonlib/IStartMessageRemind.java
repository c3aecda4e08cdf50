package com.pelmedor.commonlib;

import android.content.Context;
import android.view.View;

/** 
 * IStartMessageRemind interface  
 *
 * 显示未读消息悬浮窗口
 *  
 */
public interface IStartMessageRemind {

	/**
	 * ComponentName matches IMessageNotify, so both interfaces belong to the same component.
	 */
	public static final String InterfaceName = "IStartMessageRemind";
	public static final String ComponentName = "MessageRemind";

	/**
	 * 返回未读消息悬浮窗口
	 * @param context 上下文
	 * @return View
	 */
	View getMessageRemindView(Context context);

	/**
	 * 启动未读消息悬浮窗口
	 * @param context 上下文
	 */
	void startMessageRemind(Context context);
}
