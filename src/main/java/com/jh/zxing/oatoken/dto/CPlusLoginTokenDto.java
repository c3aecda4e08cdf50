package com.jh.zxing.oatoken.dto;

/**
 * The answer of the OA server's token request.
 */
public class CPlusLoginTokenDto {
	private String access_token;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
}
