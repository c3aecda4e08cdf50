package com.jh.live.tasks.dtos.requests;

/**
 * 提交直播设备（金和设备 SN）的请求
 */
public class ReqSubmitCameraJHDto extends ReqSubmitCameraBaseDto {
	private String liveTitle;
	private String sn;
	private String appName;
	private String cooperlayOutId;
	private String moduleId;
	private String appId;
	private String userId;

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setCooperlayOutId(String cooperlayOutId) {
		this.cooperlayOutId = cooperlayOutId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
