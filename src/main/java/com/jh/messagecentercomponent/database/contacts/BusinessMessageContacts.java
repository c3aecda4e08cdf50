package com.jh.messagecentercomponent.database.contacts;

/**
 * 消息中心数据库的表名和列名
 */
public class BusinessMessageContacts {
	// 业务消息
	public static final String businessMessageTable = "business_message";
	public static final String loginUserId = "login_user_id";
	public static final String groupId = "group_id";
	public static final String businessId = "business_id";
	public static final String businessJson = "business_json";
	public static final String businessCode = "business_code";
	public static final String content = "content";
	public static final String messageTime = "message_time";
	public static final String messageType = "message_type";
	public static final String messageHead = "message_head";
	public static final String messageName = "message_name";
	public static final String defaultId = "default_id";
	public static final String isTop = "is_top";
	public static final String topTime = "top_time";
	public static final String bitmapHead = "bitmap_head";
	// 会话分组
	public static final String businessGroupTable = "business_group";
	public static final String sessionId = "session_id";
	public static final String sessionName = "session_name";
	public static final String iconUrl = "icon_url";
	public static final String isHomePage = "is_home_page";
	public static final String msgCodes = "msg_codes";
	// 消息中心列表的行
	public static final String businessGroupMessageTable = "business_group_message";
	// 行的已读状态
	public static final String redPointTable = "business_group_red_point";
	public static final String itemId = "item_id";
	public static final String readStatus = "read_status";
	// 行的置顶状态
	public static final String topTable = "message_top";
}
