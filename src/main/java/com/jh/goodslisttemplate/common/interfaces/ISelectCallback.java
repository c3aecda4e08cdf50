package com.jh.goodslisttemplate.common.interfaces;

import com.jh.goodslisttemplate.dto.GoodsTagDTO;

/**
 * 商品标签选中的状态变化之后的回调
 */
public interface ISelectCallback {
	
	/**
	 * 商品标签选中状态变化
	 * 
	 * @param newGoods     新的商品标签信息
	 * 
	 */
	void goodsTagSelectedChanged(GoodsTagDTO newGoods);
}
