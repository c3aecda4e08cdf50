/*
 * Holds the list of new-goods items a fragment shows. The list reference is stored and returned as
 * is, and stays null until it is set.
 */
package com.jh.qgp.goods.model;

import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goods.dto.shop.QGPShopNewGoodsResultItemDTO;

import java.util.List;

public class QGPShopNewGoodsFragModel extends IBaseModel{
	private List<QGPShopNewGoodsResultItemDTO> mLists;

	public List<QGPShopNewGoodsResultItemDTO> getmLists() {
		return mLists;
	}

	public void setmLists(List<QGPShopNewGoodsResultItemDTO> mLists) {
		this.mLists = mLists;
	}

}
