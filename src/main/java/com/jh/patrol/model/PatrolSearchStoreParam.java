package com.jh.patrol.model;

/**
 * Map search request: the stores of an area ("level-code") whose name holds the search key.
 */
public class PatrolSearchStoreParam {
	private String appId;
	private String userId;
	private String areaCode;
	private String searchKey;

	public PatrolSearchStoreParam(String appId, String userId, String areaCode, String searchKey) {
		this.appId = appId;
		this.userId = userId;
		this.areaCode = areaCode;
		this.searchKey = searchKey;
	}
}
