package com.jh.patrol.model;

/**
 * Request body: the app and the user whose stores are asked for.
 */
public class StoreId {
	private String AppId;
	private String UserId;

	public StoreId(String appId, String userId) {
		AppId = appId;
		UserId = userId;
	}
}
