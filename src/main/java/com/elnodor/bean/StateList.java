/*
 * Enum of stream status codes, each pairing a string code with a Chinese description; both fields
 * have public setters, so changing one changes that constant for every user.
 */
package com.elnodor.bean;

public enum StateList {
	NO_NET("-2", "未连网"), 
	STOPPED("0", "连网 ready，直播停止状态"), 
	LIVEING("1", "直播中"), 
	IPCAM_DEAL("2", "IPCAM处理中"),
	WAITING("3", "等待响应");

	private StateList(String state, String value) {
		this.state = state;
		this.value = value;
	}

	private String state;
	private String value;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
