package com.jh.qgp.goods.dto;

public class ShopCouponResDto {
	public static class ShopCoupon {
	}
}
