package com.jh.qgp.goodsmine.dto;

import java.util.List;

public class MyFamilyInfoResDTO {
	private String Key;
	private List<MyFamilyAccInviteReqDTO> Value;

	public String getKey() {
		return Key;
	}

	public List<MyFamilyAccInviteReqDTO> getValue() {
		return Value;
	}
}
