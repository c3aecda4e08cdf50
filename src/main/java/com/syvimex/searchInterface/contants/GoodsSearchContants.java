/*
 * Names the goods search component and the key for passing a shop id.
 */
package com.syvimex.searchInterface.contants;

public class GoodsSearchContants {

	// 组件名称
	public static String GOODS_SEARCH_COMPONENT = "goodssearchcomponent";
	
	public static final String ShopIdKey = "shopId";
}
