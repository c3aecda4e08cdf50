package com.jh.live.storeenter.dto.resp;

import java.io.Serializable;

/**
 * 商家入驻各接口返回的公共部分：是否成功与提示信息
 */
public class StoreEnterBaseResp implements Serializable {
	private boolean IsSuccess;
	private String Message;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
}
