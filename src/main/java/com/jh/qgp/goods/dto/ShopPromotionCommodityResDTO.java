package com.jh.qgp.goods.dto;

public class ShopPromotionCommodityResDTO {
	public static class Commodities {
	}
}
