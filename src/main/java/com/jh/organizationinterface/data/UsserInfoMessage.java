package com.jh.organizationinterface.data;

import java.util.List;

/**
 * 批量获取用户信息的返回结果
 */
public class UsserInfoMessage {
	private boolean IsSuccess;
	private String Message;
	private Data Data;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public Data getData() {
		return Data;
	}

	public static class Data {
		private List<UserInfoDTO> Datas;

		public List<UserInfoDTO> getDatas() {
			return Datas;
		}
	}
}
