/*
 * Request body for the module-list call, carrying the store id and oper type id along with the
 * user, app and org ids. Those ids are filled in at construction by the same lookups
 * NinePlaceItemParam uses. The presenter builds a fresh one for each loadData call, so the ids
 * reflect the session at that moment.
 */
package com.jh.live.ninthplace.model;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

public class NinePlaceParam {
	private String StoreId;
	private String UserId;
	private String AppId;
	private String OrgId;
	private String OperTypeId;

	public NinePlaceParam() {

	}

	/**
	 * The no-argument constructor above leaves every field null, whereas this one fills in all
	 * five.
	 */
	public NinePlaceParam(String storeId,String OperTypeId) {
		StoreId = storeId;
		UserId = getUserId();
		AppId = getAppId();
		OrgId = getOrgId();
		this.OperTypeId = OperTypeId;
	}

	/**
	 * 获取当前用户ID
	 */
	public static String getUserId() {
		return ContextDTO.getCurrentUserId();
	}

	/**
	 * 获取当前应用ID
	 */
	public static String getAppId() {
		return AppSystem.getInstance().getAppId();
	}

	/**
	 * 获取orgId
	 */
	public static String getOrgId() {
		return AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public String getOperTypeId() {
		return OperTypeId;
	}

	public void setOperTypeId(String operTypeId) {
		OperTypeId = operTypeId;
	}
}
