/*
 * Declares the navigation calls a settings component offers, each opening a screen from the given
 * Context. InterfaceName holds the interface's name as a string constant.
 */
package com.jh.settingcomponentinterface.interfac;

import android.content.Context;

/**
 * 设置界面接口
 */
public interface ISettingInterface {

	public static String InterfaceName = "ISettingInterface";

	/** 进入设置界面 */
	public void gotoSettingActivity(Context mContext);
	
	/** 进入个人信息界面 */
	public void gotoPersonalInfo(Context mContext);
	
	/** 进入关于界面 */
	public void gotoAbout(Context mContext);
	
	public void gotoJhSettingActivity(Context mContext);
	
}
