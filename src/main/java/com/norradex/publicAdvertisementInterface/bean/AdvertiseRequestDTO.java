package com.norradex.publicAdvertisementInterface.bean;

import java.io.Serializable;

/**
 * Who asks the advertisement server for ads: the app, the user and the kind of product.
 */
public class AdvertiseRequestDTO implements Serializable {
	private String AppId;
	private String UserId;
	private boolean IsAnonymous;
	private int ProductType;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public boolean isIsAnonymous() {
		return IsAnonymous;
	}

	public void setIsAnonymous(boolean isAnonymous) {
		IsAnonymous = isAnonymous;
	}

	public int getProductType() {
		return ProductType;
	}

	public void setProductType(int productType) {
		ProductType = productType;
	}
}
