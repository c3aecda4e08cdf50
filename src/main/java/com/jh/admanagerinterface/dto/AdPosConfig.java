package com.jh.admanagerinterface.dto;

import java.util.List;

/**
 * One ad platform's app id and its ad id for each ad position.
 */
public class AdPosConfig {
	private String AppId;
	private List<KeyValueDto> AdPosConfig;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public List<KeyValueDto> getAdPosConfig() {
		return AdPosConfig;
	}

	public void setAdPosConfig(List<KeyValueDto> adPosConfig) {
		AdPosConfig = adPosConfig;
	}
}
