package com.jh.publiccomtactinterface;

/**
 * 用户的消息提醒设置
 */
public interface SettingInterface {
	void setIsNotifySound(String userId, boolean enable);

	void setIsNotifyVibrate(String userId, boolean enable);

	void setIsNotifyShow(String userId, boolean enable);

	boolean hasNewMessage(String userId);

	/**
	 * 联系人组件返回的根界面
	 */
	void setHomePaper(Class<?> homeClass);
}
