package com.jh.foodorigin.model.param;

/**
 * The stores that the user manages.
 */
public class StoreListRequest {
	private String AppId;
	private String UserId;
	private String UserCode;

	public StoreListRequest(String appId, String userId, String userCode) {
		AppId = appId;
		UserId = userId;
		UserCode = userCode;
	}
}
