package com.jh.shopgoodslistcomponentinterface.constants;

public class ShopGoodsListcomponentConstants {
	// 商品列表组件名称，与菜单中 ShopGoods 对应的组件名一致
	public static final String ShopGoodsListcomponent = "ShopGoodsListcomponent";
}
