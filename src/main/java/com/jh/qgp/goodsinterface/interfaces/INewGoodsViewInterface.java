/*
 * Declares how another component is asked for a shop's goods-list table view, given a context, a
 * callback and two ids.
 */
package com.jh.qgp.goodsinterface.interfaces;

import android.content.Context;

import com.jh.templateinterface.interfaces.IViewCallBack;

public interface INewGoodsViewInterface {
	String interfacename = "MyShopGoodsListTableView";
	Object getMyShopGoodsListTableView(Context context, IViewCallBack viewCallBack, String qgpShopId, String shopAppId);
}
