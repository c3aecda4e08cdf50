/*
 * Holds one device's identity, network address, login credentials and channel number as mutable
 * fields with plain getters and setters. Nothing is validated: any value, including null strings
 * and a zero or negative port, is stored as given.
 */
package ipc.android.sdk.impl;

/**
 * 设备信息
 */
public class DeviceInfo {

	private String DevId;
	private String DevName;
	private String DevGroupName;
	private String DevIP;
	private int DevPort;
	private String UserName;
	private String UserPassword;
	
	/**
	 * Defaults to 0; neither constructor sets it, so only setChannelNO changes it.
	 */
	private int ChannelNO;

	@Override
	public String toString() {
		// Builds the whole description as one string with a line break after DevGroupName; null
		// string fields are appended as the word null.
		StringBuffer buf = new StringBuffer();
		buf.append("{DeviceInfo:[")
			.append("DevId=").append(DevId).append(",")
			.append("DevName=").append(DevName).append(",")
			.append("DevGroupName=").append(DevGroupName).append(",\n")
			.append("DevIP=").append(DevIP).append(",")
			.append("DevPort").append(DevPort).append(",")
			.append("UserName=").append(UserName).append(",")
			.append("UserPassword=").append(UserPassword).append(",")
			.append("ChannelNO=").append(ChannelNO)
			.append("]}");
		return buf.toString();
	}
	
	/**
	 * Leaves every field at its default: null strings, and zero port and channel.
	 */
	public DeviceInfo() {
		
	}
	
	/**
	 * Fills only id, address, port and credentials; DevName and DevGroupName stay null and
	 * ChannelNO stays 0.
	 */
	public DeviceInfo(
			 String devId
			,String devIP
			,int devPort
			,String userName
			,String userPassword){
		DevId = devId;
		DevIP = devIP;
		DevPort = devPort;
		UserName = userName;
		UserPassword = userPassword;
	}

	public String getDevId() {
		return DevId;
	}

	public void setDevId(String devId) {
		DevId = devId;
	}

	public String getDevName() {
		return DevName;
	}

	public void setDevName(String devName) {
		DevName = devName;
	}

	public String getDevGroupName() {
		return DevGroupName;
	}

	public void setDevGroupName(String devGroupName) {
		DevGroupName = devGroupName;
	}

	public String getDevIP() {
		return DevIP;
	}

	public void setDevIP(String devIP) {
		DevIP = devIP;
	}

	public int getDevPort() {
		return DevPort;
	}

	public void setDevPort(int devPort) {
		DevPort = devPort;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserPassword() {
		return UserPassword;
	}

	public void setUserPassword(String userPassword) {
		UserPassword = userPassword;
	}

	public int getChannelNO() {
		return ChannelNO;
	}

	public void setChannelNO(int channelNO) {
		ChannelNO = channelNO;
	}
}
