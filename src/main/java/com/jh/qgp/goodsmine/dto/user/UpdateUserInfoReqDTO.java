package com.jh.qgp.goodsmine.dto.user;

import com.jh.qgp.dto.GetUserInfoResDTO;

public class UpdateUserInfoReqDTO {
	private GetUserInfoResDTO UserDTO;

	public void setUserDTO(GetUserInfoResDTO value) {
		this.UserDTO = value;
	}
}
