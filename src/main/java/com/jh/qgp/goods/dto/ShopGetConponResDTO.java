package com.jh.qgp.goods.dto;

/**
 * Answer to claiming a coupon, with the server's message.
 */
public class ShopGetConponResDTO {
	private String message;

	public String getMessage() {
		return message;
	}
}
