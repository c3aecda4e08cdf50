package com.jh.common.login.bean;

/**
 * C+登录返回的安全验证参数
 */
public class SecurityOther {
	private String SecurityEnable;
	private String SecurityIpAddress;
	private String SecurityName;
	private String SecurityPort;

	public String getSecurityEnable() {
		return SecurityEnable;
	}

	public void setSecurityEnable(String securityEnable) {
		SecurityEnable = securityEnable;
	}

	public String getSecurityIpAddress() {
		return SecurityIpAddress;
	}

	public void setSecurityIpAddress(String securityIpAddress) {
		SecurityIpAddress = securityIpAddress;
	}

	public String getSecurityName() {
		return SecurityName;
	}

	public void setSecurityName(String securityName) {
		SecurityName = securityName;
	}

	public String getSecurityPort() {
		return SecurityPort;
	}

	public void setSecurityPort(String securityPort) {
		SecurityPort = securityPort;
	}
}
