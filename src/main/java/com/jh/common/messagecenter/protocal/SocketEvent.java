package com.jh.common.messagecenter.protocal;

/**
 * 消息 socket 的状态事件：所属应用、用户和 socket
 */
public abstract class SocketEvent {
	private String appId;
	private String userId;
	private SocketApi socketApi;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public SocketApi getSocketApi() {
		return socketApi;
	}

	public void setSocketApi(SocketApi socketApi) {
		this.socketApi = socketApi;
	}
}
