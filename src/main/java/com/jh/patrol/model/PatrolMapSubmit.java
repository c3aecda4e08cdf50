package com.jh.patrol.model;

/**
 * One patrol report made from a store's live page: who, where, and the uploaded pictures and
 * videos (remote paths joined with ";").
 */
public class PatrolMapSubmit {
	private String AppId;
	private String StoreId;
	private String StoreName;
	private String EnforceUserId;
	private String EnforceUserName;
	private String Longitude;
	private String Latitude;
	private String Location;
	private String Pics;
	private String Videos;

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public void setStoreName(String storeName) {
		StoreName = storeName;
	}

	public void setEnforceUserId(String enforceUserId) {
		EnforceUserId = enforceUserId;
	}

	public void setEnforceUserName(String enforceUserName) {
		EnforceUserName = enforceUserName;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public void setPics(String pics) {
		Pics = pics;
	}

	public void setVideos(String videos) {
		Videos = videos;
	}
}
