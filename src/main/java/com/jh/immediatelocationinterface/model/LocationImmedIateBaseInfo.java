package com.jh.immediatelocationinterface.model;

/**
 * (基本信息)BaseInfo类
 * 
 */
public class LocationImmedIateBaseInfo {
	
	/**
	 * 消息ID
	 */
	private String msg_id;
	/**
	 * 系统名称
	 */
	private String sys_name; //app名称

	/**
	 * 系统子类型
	 */
	private String service_type;

	/**
	 * 操作类型
	 */
	private String oper_type;

	/**
	 * 操作发生时间
	 */
	private String access_time;
	
	/**
	 * 0-面包屑 1-朋友圈 2-集团首页 3-商户首页 4-商品详情 5-自助反馈 6-我的应用 7-直播消息 8-h5购物车
	 */
	private String session_id;
	
	/**
	 * 门店id
	 */
	private String item_id;
	

	/**
	 * Plain getter and setter pairs; the field names mirror the wire format, so renaming them
	 * changes the serialized keys.
	 */
	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getSys_name() {
		return sys_name;
	}

	public void setSys_name(String sys_name) {
		this.sys_name = sys_name;
	}

	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	public String getOper_type() {
		return oper_type;
	}

	public void setOper_type(String oper_type) {
		this.oper_type = oper_type;
	}

	public String getAccess_time() {
		return access_time;
	}

	public void setAccess_time(String access_time) {
		this.access_time = access_time;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	/**
	 * The user_id and desc_info fields are declared below their accessors; placement has no effect
	 * on behaviour.
	 */
	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getDesc_info() {
		return desc_info;
	}

	public void setDesc_info(String desc_info) {
		this.desc_info = desc_info;
	}

	/**
	 * 访问id
	 */
	private String user_id;

	/**
	 * 描述
	 */
	private String desc_info;
	
	/**
	 * 真实ID
	 */
	private String real_userid;

	/**
	 * Real user id, kept apart from user_id, which holds the access id.
	 */
	public String getReal_userid() {
		return real_userid;
	}

	public void setReal_userid(String real_userid) {
		this.real_userid = real_userid;
	}

	
}
