package com.jh.getcode;

/**
 * 获取OA授权码接口的返回
 */
public class GetCodeResponseDTO {
	private String Code;

	public GetCodeResponseDTO(String code) {
		Code = code;
	}

	public String getCode() {
		return Code;
	}
}
