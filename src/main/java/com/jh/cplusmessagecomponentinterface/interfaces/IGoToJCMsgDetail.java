package com.jh.cplusmessagecomponentinterface.interfaces;

import android.app.Activity;

/**
 * 进入社区消息详情
 * 
 * 
 */
public interface IGoToJCMsgDetail {

	/** 接口名称----用于内外反射地址的反射注册 */
	public static final String InterfaceName = "IGoToJCMsgDetail";

	/**
	 * 进入JC消息详情页
	 * 
	 * @param uri
	 *            消息内容
	 */
	public void goToJCMsgDetail(Activity activity, String uri);

}
