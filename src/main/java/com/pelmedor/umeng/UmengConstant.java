/*
 * Defines string constants grouped by feature area: patrol tasks, self inspection, merchant and
 * government client tasks, the hdygcy screens, messaging, and location or address failures. The
 * fields are static but not final, so any code can reassign them, and every later read sees the
 * new value. The class has no methods, and callers read the fields directly by class name.
 */
package com.pelmedor.umeng;

/**
 * Holds only static string fields, with no constructor logic or methods.
 */
public class UmengConstant {

	// 工作流

	// 巡更任务
	public static String patrol_task = "patrol_task";
	// 巡更管理
	public static String patrol_task_manager = "patrol_task_manager";
	// 拍照
	public static String patrol_task_photo = "patrol_task_photo";
	// 提交
	public static String patrol_task_list = "patrol_task_list";
	// 电子标勾选和AI
	public static String patrol_task_electronic = "patrol_task_electronic";
	/**
	 * The stored value is lower-case "ai", while the field name ends in upper-case AI, so the
	 * recorded string differs in case from the field name.
	 */
	public static String patrol_task_AI = "patrol_task_ai";

	// 自检任务
	public static String selfInspection_task = "selfInspection_task";
	// 自检管理
	public static String selfInspection_task_manager = "selfInspection_task_manager";
	// 店铺选择
	public static String selfInspection_task_store = "selfInspection_store";
	// 照片修改（自检评价界面照片修改）
	public static String selfInspection_task_img = "selfInspection_img";
	// 自检任务整改
	public static String selfInspection_task_rectify = "selfInspection_rectify";
	// 我的自检
	public static String selfInspection_manager = "selfInspection_manager";
	// 自检照片删除
	public static String selfInspection_photo = "selfInspection_photo";

	// 商户对接
	public static String merchant_client_task = "merchant_client_task";
	// 政府对接
	public static String government_client_task = "government_client_task";
	// 双随机任务
	public static String double_random_task = "double_random_task";
	// 行动益购城阳
	public static String hdygcy_task = "hdygcy_task";
	/**
	 * Home screen group: the plain home id plus the area, search and city-check actions on that
	 * screen.
	 */
	public static String hdygcy_home = "hdygcy_home";
	public static String hdygcy_home_area = "hdygcy_home_area";
	public static String hdygcy_home_seach = "hdygcy_home_seach";
	public static String hdygcy_home_city_check = "hdygcy_home_city_check";
	/**
	 * Store list group: the list itself and its city, type, area and business filters.
	 */
	public static String hdygcy_store_list = "hdygcy_store_list";
	public static String hdygcy_store_list_city = "hdygcy_store_list_city";
	public static String hdygcy_store_list_type = "hdygcy_store_list_type";
	public static String hdygcy_store_list_area = "hdygcy_store_list_area";
	public static String hdygcy_store_list_business = "hdygcy_store_list_business";
	/**
	 * Store detail and direct contact ids, kept separate from the list filters above.
	 */
	public static String hdygcy_store_detail = "hdygcy_store_detail";
	public static String hdygcy_direct_boss = "hdygcy_direct_boss";
	/**
	 * Comment page group: the page id plus its comment and praise actions.
	 */
	public static String hdygcy_user_comment_page = "hdygcy_user_comment_page";
	public static String hdygcy_user_comment_page_comment = "hdygcy_user_comment_page_comment";
	public static String hdygcy_user_comment_page_praise = "hdygcy_user_comment_page_praise";
	public static String hdygcy_online_bug = "hdygcy_online_bug";
	/**
	 * Live store group: the entry, creating a live store, buying and configuring a camera, and the
	 * platform screen.
	 */
	public static String hdygcy_live_store = "hdygcy_live_store";
	public static String hdygcy_live_store_create = "hdygcy_live_store_create";
	public static String hdygcy_live_store_buy_camera = "hdygcy_live_store_buy_camera";
	public static String hdygcy_live_store_config_camera = "hdygcy_live_store_config_camera";
	public static String hdygcy_live_store_platform = "hdygcy_live_store_platform";
	/**
	 * The value repeats the field name exactly as spelled.
	 */
	public static String hdygcy_menu_mananger = "hdygcy_menu_mananger";
	/**
	 * Device group under the mine section: the device page plus its playback, intelligent and
	 * fee-payment actions.
	 */
	public static String hdygcy_mine_device = "hdygcy_mine_device";
	public static String hdygcy_mine_device_playback = "hdygcy_mine_device_playback";
	public static String hdygcy_mine_device_intelligent = "hdygcy_mine_device_intelligent";
	public static String hdygcy_mine_device_payfees = "hdygcy_mine_device_payfees";
	/**
	 * Health certificate, user letter and bill settings ids each stand alone rather than belonging
	 * to a group.
	 */
	public static String hdygcy_health_certificate_manager = "hdygcy_health_certificate_manager";
	public static String hdygcy_user_letter = "hdygcy_user_letter";
	public static String hdygcy_pay_bill_set = "hdygcy_pay_bill_set";
	/**
	 * Ids for selecting from the store list and for the store code screen.
	 */
	public static String hdygcy_store_list_select = "hdygcy_store_list_select";
	public static String hdygcy_store_code = "hdygcy_store_code";
	public static String hdygcy_fixbox = "hdygcy_store_code";
	// 智通信
	public static String intelligent_communicate_task = "intelligent_communicate";
	/**
	 * Messaging group: choosing people to notify, the store list, and creating a notice.
	 */
	public static String intelligent_communicate_select_notity_person = "intelligent_communicate_select_notity_person";
	public static String intelligent_communicate_store_list = "intelligent_communicate_store_list";
	public static String intelligent_communicate_create_notice = "intelligent_communicate_create_notice";
	/**
	 * File and video preview ids inside the messaging flow.
	 */
	public static String intelligent_communicate_file_preview = "intelligent_communicate_file_preview";
	public static String intelligent_communicate_video_preview = "intelligent_communicate_video_preview";
	/**
	 * Receiving ids: the received notification, its detail, search, the sent list and the content
	 * screen.
	 */
	public static String intelligent_communicate_receive_notify = "intelligent_communicate_receive_notify";
	public static String intelligent_communicate_notify_detail = "intelligent_communicate_notify_detail";
	public static String intelligent_communicate_notify_seach = "intelligent_communicate_notify_seach";
	public static String intelligent_communicate_notify_send_list = "intelligent_communicate_notify_send_list";
	public static String intelligent_communicate_notify_content = "intelligent_communicate_notify_content";

	// 城阳查修 告警益购
	public static String fixbox_location_fail = "fixbox_location_fail";// 定位提示刷新次数及点击手动设置
	public static String fixbox_address_fail = "fixbox_address_fail";// 地址提示刷新次数及点击手动设置
}
