package com.jh.getparameter;

/**
 * 获取应用菜单参数接口的返回；Code为"2000"表示成功。本地保存时带上所属用户id。
 */
public class GetParameterResponseDTO {
	private String Code;
	private String Message;
	private String OrgId;
	private String MenuId;
	private String AppId;
	private String StoreId;
	private String OrgName;
	private String UserID;

	public String getCode() {
		return Code;
	}

	public String getMessage() {
		return Message;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}

	public String getMenuId() {
		return MenuId;
	}

	public void setMenuId(String menuId) {
		MenuId = menuId;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public String getOrgName() {
		return OrgName;
	}

	public void setOrgName(String orgName) {
		OrgName = orgName;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}
}
