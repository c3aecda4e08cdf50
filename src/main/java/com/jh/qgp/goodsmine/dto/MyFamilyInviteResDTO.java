package com.jh.qgp.goodsmine.dto;

public class MyFamilyInviteResDTO {
	private int Code;
	private String Message;

	public int getCode() {
		return Code;
	}

	public String getMessage() {
		return Message;
	}
}
