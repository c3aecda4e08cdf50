package com.jh.common.login.bean;

import com.jh.common.regisiter.bean.UserDTO;

/**
 * 激活账号并登录的请求，按登录请求发送
 */
public class ActivationUserReq {
	private UserDTO userInfoDTO;

	public UserDTO getUserInfoDTO() {
		return userInfoDTO;
	}
}
