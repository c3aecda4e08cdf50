package com.jh.messagecentercomponentinterface.interfaces;

/**
 * 消息中心常量
 *
 */
public class MessageCenterConstants {

	public static boolean mssageFragmentShow = false; //消息Fragment 是否显示
	public static boolean existMCActivity = false;//主MeesageCenterActivity是否存在
	
	public static String ComponentName = "MessageCenterComponent";

	/**
	 * Starts empty. QueryBusinessGroupTask overwrites it with the session ID of the group marked
	 * as the home page, which is why this field is not final.
	 */
	public static String DEFAULT_GROUP_ID = "";
	/**
	 * Plain key strings. Unlike the message codes below, they are not final.
	 */
	public static String BUSINESS_GROUP_DTO = "businessGroupDto";
	//通知更新消息中心
	public static String UPDATEMESSAGEID = "updateMessageId";

	//移动协同
	public static final String COMMUNICATE_MSG_CODE = "storesmartmsg";
	// 官方发送的系统消息
	public static final String SYSTEM_MSG_CODE = "system_message";
	// 官方发送的活动消息
	public static final String GROUP_MSG_CODE = "group_chat_message";
	// 官方发送的服务消息
	public static final String SERVICE_MSG_CODE = "custom_service_message";
	// 官方发送的圈儿消息
	public static final String MEETINGS_MSG_CODE = "meeting_message";
	// 官方发送的互动消息
	public static final String QGP_MSG_CODE = "commerce_message";
	// 官方发送的资讯消息
	public static final String NEWS_MSG_CODE = "jhtwnews";

	// 分账户发送的系统消息
	public static final String CS_MSG_CODE = "custom_helper_service_message";
	// 官方发送的通讯录消息
	public static final String CONTACT_MSG_CODE = "single_chat_message";
	// 官方发送的通讯录群通知
	public static final String GROUP_NOTICE_MSG_CODE = "group_notice_message";
	// 官方发送的资讯评论消息
	public static final String NEWS_COMMENT_MSG_CODE = "jhtwreplaycomment";
	// 官方发送的金币消息
	public static final String GOLD_MSG_CODE = "gold_message";
	// 官方发送的用户群组消息
	public static final String USER_GROUP_MSG_CODE = "JHUGManagerMessageType";
	// 微信小程序单人消息
	public static final String CHAT_SINGLE_MSG_CODE = "weiChatSingleMsg";
	// 微信小程序群组消息
	public static final String CHAT_GROUP_MSG_CODE = "weiChatGroupMsg";
	// 好友消息
	public static final String FRIEND_MSG_CODE = "friend_notice_message";
	// 官方下发的优惠券消息
	public static final String VIPONLYCOUPON_MSG_CODE = "viponlycoupon_message";
	// 商城积分消息
	public static final String INTEGRAL_MSG_CODE = "litegral_store_msg";
	// 官方发送的红纸消息
	public static final String REDPAPER_MSG_CODE = "precision_message";
	// 平台直播消息
	public static final String STORELIVE_MSG_CODE = "store_live_message";
	// 督导办消息
	public static final String SUPERVISE_TOBOSS_MSG_CODE = "supervise_toboss_msg";
	// ZOOM视频会议消息
	public static final String ZOOM_MEETINGS_MSG_CODE = "zoom_meeting_message";

	// 巡店消息
	public static final String PatrolComInspectMessage = "PatrolComInspectMessage";
	// 设备消息
	public static final String IntelligenceDeviceMessage = "IntelligenceDeviceMessage";
	// 自检消息
	public static final String SelfCheckComInspectMessage = "SelfCheckComInspectMessage";
	// 异常消息
	public static final String AbnormalComInsectMessage = "AbnormalComInspectMessage";
	// 门店自检消息
	public static final String SELFEXAMINATION_MSG_CODE = "StoreComInspectMessage";
	// 线上巡检消息
	public static final String OnlinePushDeviceMessage = "OnlinePushDeviceMessage";
	// AI违规抓拍消息
	public static final String STOREVIOLATION_MSG_CODE = "AIWarningIdntify";
	// 消息审核
	public static final String UserInOrganizationMessage = "UserInOrganizationMessage";
	//c+消息中心
	public static final String JC_TASK_MSG_CODE = "JCPLus_Task";
	/**
	 * These codes share the prefix of the task code above and belong to the same group.
	 */
	public static final String JC_UNDO_MSG_CODE = "JCPLus_Undo";
	public static final String JC_CRM_MSG_CODE = "JCPLus_Crm";
	public static final String JC_UNREAD_MSG_CODE = "JCPLus_Unread";
	public static final String JC_CALL_MSG_CODE = "JCPLus_Call";
	public static final String JC_SCHEDULE_MSG_CODE = "JCPLus_Schedule";
}
