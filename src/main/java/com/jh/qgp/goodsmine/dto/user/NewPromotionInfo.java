package com.jh.qgp.goodsmine.dto.user;

import java.util.List;

public class NewPromotionInfo {
	private List<NewPromotionData> Items;

	public List<NewPromotionData> getItems() {
		return Items;
	}
}
