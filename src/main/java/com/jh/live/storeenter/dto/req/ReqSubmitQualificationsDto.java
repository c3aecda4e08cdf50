/*
 * Request bean on top of BaseDto for submitting qualification material. It carries the app,
 * module, store, user and operation-platform ids, an app name and a trial-status code. It also
 * holds a store-level image URL with a resubmission flag and two lists of image URLs, for health
 * certificates and for suppliers. Both lists start as empty ArrayLists.
 */
package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.ArrayList;
import java.util.List;

/**
 ** @功能: 提交资质信息Request Bean
 */
public class ReqSubmitQualificationsDto extends BaseDto {
	// 微信公共号id
	private String appId;

	// 模块类型 0：商家
	private String moduleId;
	// 商家共享平台试用期状态（1：开通试用期，2：试用期到期但没有购买回哦，3：试用期到期并购购买，4：没有试用期，但购买）
	private int storeStatus;
	// 商家Id
	private String storeId;
	// 用户Id
	private String userId;
	// 商家等级信息
	private String levelUrl;
	// 商家等级重新提交状态（ 0：没有修改；1：修改过了）
	private String levelReplying;
	// 名称
	private String appName;
	// 商家运营在后台属性ID
	private String cooperlayOutId;
	// 健康证图片地址集合
	private List<String> healthCertiUrls = new ArrayList<String>();
	// 供应商图片地址集合
	private List<String> supplierUrls = new ArrayList<String>();

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getStoreStatus() {
		return storeStatus;
	}

	/**
	 * A primitive int, so an unset status reads as 0, which is outside the listed codes.
	 */
	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getLevelUrl() {
		return levelUrl;
	}

	public void setLevelUrl(String levelUrl) {
		this.levelUrl = levelUrl;
	}

	public String getLevelReplying() {
		return levelReplying;
	}

	/**
	 * Unlike the licence request's change flag, this field has no default and stays null until
	 * set.
	 */
	public void setLevelReplying(String levelReplying) {
		this.levelReplying = levelReplying;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getCooperlayOutId() {
		return cooperlayOutId;
	}

	public void setCooperlayOutId(String cooperlayOutId) {
		this.cooperlayOutId = cooperlayOutId;
	}

	/**
	 * Returns the held list itself, not a copy, so a caller that adds URLs changes this request
	 * directly. Until a setter stores null, it is never null.
	 */
	public List<String> getHealthCertiUrls() {
		return healthCertiUrls;
	}

	/**
	 * Replaces the list reference as a whole, dropping the initial empty list. Passing null makes
	 * the getter return null.
	 */
	public void setHealthCertiUrls(List<String> healthCertiUrls) {
		this.healthCertiUrls = healthCertiUrls;
	}

	/**
	 * Same behaviour as the health-certificate list: the live list is returned, starting empty.
	 */
	public List<String> getSupplierUrls() {
		return supplierUrls;
	}

	/**
	 * Stores the caller's list reference, so later edits to that list show through this request.
	 */
	public void setSupplierUrls(List<String> supplierUrls) {
		this.supplierUrls = supplierUrls;
	}

}
