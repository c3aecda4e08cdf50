package com.jh.settingcomponentinterface.constants;

public class SettingConstants {
	// 设置组件名称
	public static final String COMPONENTNAME = "setting";
	// 设置组件保存消息提醒开关的 SharedPreferences 名称
	private static final String SP_TABLE_NAME = "notifiOnOff";
	// 联系人消息提醒开关的 key 前缀，后接用户 id
	private static final String CONTACT_KEY = "contactKey";

	public static String getSP_TABLE_NAME() {
		return SP_TABLE_NAME;
	}

	public static String getCONTACT_KEY() {
		return CONTACT_KEY;
	}
}
