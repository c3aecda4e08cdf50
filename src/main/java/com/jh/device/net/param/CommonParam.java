package com.jh.device.net.param;

/**
 * 接口公共参数：应用、组织、用户和客户端类型
 */
public class CommonParam {
	protected String AppId;
	protected String OrgId;
	protected String UserId;
	protected String ClientType;

	public CommonParam() {
	}

	public CommonParam(String orgId, String appId, String userId, String clientType) {
		OrgId = orgId;
		AppId = appId;
		UserId = userId;
		ClientType = clientType;
	}

	/**
	 * 当前应用、组织、用户和客户端类型填好的参数
	 */
	public static CommonParam getCommonParam() {
		return ParamBeanUtils.getCommonParam();
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setClientType(String clientType) {
		ClientType = clientType;
	}
}
