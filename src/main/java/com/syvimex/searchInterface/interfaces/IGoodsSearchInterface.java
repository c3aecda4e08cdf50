/*
 * Contract for opening the goods fuzzy search screen, either across all goods or limited to one
 * shop id.
 */
package com.syvimex.searchInterface.interfaces;

import android.content.Context;

public interface IGoodsSearchInterface {

	static final String IGoodsSearchInterface = "IGoodsSearchInterface";

	// 跳转到商品模糊搜索页面
	public void StartGoodsSearchActivity(Context mContext);
	
	// 跳转到商品模糊搜索页面
	public void StartGoodsSearchActivity(Context mContext, String ShopId);
	
}
