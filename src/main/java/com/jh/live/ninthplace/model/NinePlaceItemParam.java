/*
 * Builds the request for a single module, holding the store id, an optional type and form id, and
 * the current user, app and org ids, which are looked up whenever a constructor with arguments
 * runs. The no-argument constructor leaves every field null. Getters exist for the store id, type
 * and form id, while the user, app and org ids have setters only.
 */
package com.jh.live.ninthplace.model;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

public class NinePlaceItemParam {
	private String StoreId;
	private String UserId;
	private String AppId;
	private String OrgId;
	private String Type;
	private String formId;

	public NinePlaceItemParam() {

	}

	public NinePlaceItemParam(String storeId) {
		StoreId = storeId;
		// The ids are captured at construction, so an instance built before the user or org
		// changes keeps the old values.
		UserId = getUserId();
		AppId = getAppId();
		OrgId = getOrgId();
	}
	/**
	 * Stores the store id, type and form id together with the session and app ids.
	 */
	public NinePlaceItemParam(String storeId,String Type,String formId) {
		StoreId = storeId;
		this.Type =Type;
		this.formId =formId;
		UserId = getUserId();
		AppId = getAppId();
		OrgId = getOrgId();
	}
	
	/**
	 * This two-string constructor sets the form id, not the type, so Type stays null.
	 */
	public NinePlaceItemParam(String storeId,String formId) {
		StoreId = storeId;
		this.formId =formId;
		UserId = getUserId();
		AppId = getAppId();
		OrgId = getOrgId();
	}
	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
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
		// Reads the orgId entry of appId.xml from the app's assets through AppSystem on every
		// call, with no caching.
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

}
