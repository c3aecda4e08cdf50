package com.jh.publiccomtactinterface;

/**
 * 联系人组件（contactPublicComponent）对外接口
 */
public interface IContactPublicManager {
	CCStartChatInterface getCCStartChatInterface();

	ContactInitInterface getContactInitInterface();

	SettingInterface getSettingInterface();
}
