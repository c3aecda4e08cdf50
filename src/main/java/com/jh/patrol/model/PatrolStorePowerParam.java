package com.jh.patrol.model;

/**
 * Request body for a user's rights on one store.
 */
public class PatrolStorePowerParam {
	private String AppId;
	private String StoreId;
	private String UserId;

	public PatrolStorePowerParam(String appId, String storeId, String userId) {
		AppId = appId;
		StoreId = storeId;
		UserId = userId;
	}
}
