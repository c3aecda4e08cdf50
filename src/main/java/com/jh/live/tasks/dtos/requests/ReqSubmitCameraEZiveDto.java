package com.jh.live.tasks.dtos.requests;

/**
 * 提交直播设备（萤石）的请求
 */
public class ReqSubmitCameraEZiveDto extends ReqSubmitCameraBaseDto {
	private ReqSubmitCameraEZiveInfoDto eziveInfo;
	private String appId;
	private String cooperlayOutId;
	private String moduleId;
	private String appName;
	private String userId;
	private String isOpen;

	public void setEziveInfo(ReqSubmitCameraEZiveInfoDto eziveInfo) {
		this.eziveInfo = eziveInfo;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCooperlayOutId(String cooperlayOutId) {
		this.cooperlayOutId = cooperlayOutId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}
}
