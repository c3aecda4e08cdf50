/*
 * Builds a new ShopGoodsListTableView on each call, passing the callback, shop id and title
 * straight through; the view starts loading its data while it is being constructed.
 */
package com.jh.qgp.goods.impl;

import android.content.Context;

import com.jh.qgp.goods.factory.view.ShopGoodsListTableView;
import com.jh.qgp.goodsinterface.interfaces.INewGoodsViewInterface;
import com.jh.templateinterface.interfaces.IViewCallBack;

public class ShopGoodsListTableImpl implements INewGoodsViewInterface{

	@Override
	public Object getMyShopGoodsListTableView(Context context,
			IViewCallBack callBack, String shopId, String goodsTitleName) {
		return new ShopGoodsListTableView(context, callBack, shopId, goodsTitleName);
	}

}
