package com.norradex.publicAdvertisementInterface.bean;

import java.io.Serializable;

/**
 * One record of a browsed or clicked ad, sent to the advertisement server.
 */
public class AdsSubmitRequestDTO implements Serializable {
	private String DeviceId;
	private String ADId;
	private String AppId;
	private int ProductType;
	private String UserId;
	private boolean IsAnonymous;
	private String AuthorId;
	private int ActionType;

	public AdsSubmitRequestDTO(String deviceId, String aDId, String appId, int productType, String userId,
			boolean isAnonymous, String authorId, int actionType) {
		DeviceId = deviceId;
		ADId = aDId;
		AppId = appId;
		ProductType = productType;
		UserId = userId;
		IsAnonymous = isAnonymous;
		AuthorId = authorId;
		ActionType = actionType;
	}

	public String getDeviceId() {
		return DeviceId;
	}

	public String getADId() {
		return ADId;
	}

	public String getAppId() {
		return AppId;
	}

	public int getProductType() {
		return ProductType;
	}

	public String getUserId() {
		return UserId;
	}

	public boolean isIsAnonymous() {
		return IsAnonymous;
	}

	public String getAuthorId() {
		return AuthorId;
	}

	public int getActionType() {
		return ActionType;
	}
}
