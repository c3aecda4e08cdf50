package com.jh.log.task.model;

/**
 * One error log entry: app, device, time, type and the Base64-encoded message.
 */
public class LogModel {
	private String AppId;
	private String AppVersion;
	private String DeviceInfo;
	private String ErrorTime;
	private int ErrorType;
	private String Message;
	private int OSType;
	private String OSVersion;
	private String RunEnvir;
	private String UserId;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getAppVersion() {
		return AppVersion;
	}

	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}

	public String getDeviceInfo() {
		return DeviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		DeviceInfo = deviceInfo;
	}

	public String getErrorTime() {
		return ErrorTime;
	}

	public void setErrorTime(String errorTime) {
		ErrorTime = errorTime;
	}

	public int getErrorType() {
		return ErrorType;
	}

	public void setErrorType(int errorType) {
		ErrorType = errorType;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public int getOSType() {
		return OSType;
	}

	public void setOSType(int oSType) {
		OSType = oSType;
	}

	public String getOSVersion() {
		return OSVersion;
	}

	public void setOSVersion(String oSVersion) {
		OSVersion = oSVersion;
	}

	public String getRunEnvir() {
		return RunEnvir;
	}

	public void setRunEnvir(String runEnvir) {
		RunEnvir = runEnvir;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
