package com.jh.stores.storelist.dto;

/**
 * Store list query: the app, the last known position and the page wanted.
 */
public class GetStoresListChildReq {

	private String appId;
	private float latitude;
	private float longitude;
	private int pageIndex;
	private int pageSize;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
