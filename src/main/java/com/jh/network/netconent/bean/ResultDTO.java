package com.jh.network.netconent.bean;

/**
 * One address that a host name resolved to, with its port and the HTTP type to use.
 */
public class ResultDTO {
	private String HostName;
	private String IP;
	private int Port;
	private int HttpType;

	public String getHostName() {
		return HostName;
	}

	public void setHostName(String hostName) {
		this.HostName = hostName;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String iP) {
		this.IP = iP;
	}

	public int getPort() {
		return Port;
	}

	public void setPort(int port) {
		this.Port = port;
	}

	public int getHttpType() {
		return HttpType;
	}

	public void setHttpType(int httpType) {
		this.HttpType = httpType;
	}
}
