package com.jh.device.net.returndto;

/**
 * 接口返回的公共部分：是否成功与提示信息
 */
public class BaseReturnDto {
	private boolean IsSuccess;
	private String Message;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
}
