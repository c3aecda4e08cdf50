/*
 * Request bean on top of BaseDto for fetching a store's base information. It carries the store id,
 * operation-platform id, app id, user id, a trial-status code and a cache flag. Only the cache
 * flag has a default value.
 */
package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 获取商家基本信息 Request Bean
 */
public class ReqBusniessBaseInfo extends BaseDto {
	// 商家Id
	private String storeId;
	// 商家运营平台的ID,根据gss社交id获取
	private String cooperlayOutId;
	// 记录是否用缓存数据，1-获取缓存数据，否则-拉取最新数据
	private int flag = 1;
	// 商家共享平台试用期状态（1：开通试用期，2：试用期到期但没有购买回哦，3：试用期到期并购购买，4：没有试用期，但购买）
	private int storeStatus;

	/**
	 * appId and userId are plain strings with no checks; they stay null until their setters are
	 * called.
	 */
	private String appId;

	private String userId;

	public String getCooperlayOutId() {
		return cooperlayOutId;
	}

	public void setCooperlayOutId(String cooperlayOutId) {
		this.cooperlayOutId = cooperlayOutId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public int getStoreStatus() {
		return storeStatus;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public int getFlag() {
		return flag;
	}

	/**
	 * Replaces the default of 1; any other value selects the latest-data path described on the
	 * field.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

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

}
