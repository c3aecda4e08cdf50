package com.jh.patrol.storelive.dto;

import java.io.Serializable;

/**
 * Store-detail search: the store, the asking user and where the user stands.
 */
public class ReqLiveStoreDetailSubDto implements Serializable {
	private String storeId;
	private String userId;
	private String lat;
	private String lng;

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
