package com.jh.chatPlatformInterface.constants;

public class ChatPlatformConstants {
	// 聊天平台组件名称
	public static final String ChatPlatform_COMPONENT_NAME = "chtaplatform";
	// 当前用户是否为组织用户
	public static boolean isOrgUser;
	// 壳页面是否禁止聊天平台
	public static boolean isForbidden;
}
