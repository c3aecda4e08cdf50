package com.jh.qgp.goodsinterface.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.jh.qgp.goodsinterface.dto.AdsGoodsListTransInfo;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;

/**
 * Navigation entry points for goods pages. InterfaceName is the lookup key for this interface, so
 * changing the string breaks callers that resolve it by that name.
 */
public interface IGoodsShowInterface {
	String InterfaceName = "IGoodsShowInterface";
	/**
	 * 进入商品详情页面
	 *
	 * @param context
	 * @param entity
	 */
	void gotoGoodsDetailActivity(Context context, GoodsTransInfo entity);

	/**
	 * 商品评论页面
	 * 
	 * @param context
	 * @param commodityId
	 */
	void gotoGoodsCommentsActivity(Context context, String commodityId);
	/**
	 * 进入秒杀页面
	 * @param context
	 * @param entity
	 */
	void gotoGoodsDetailActivitySecondKill(Context context, GoodsTransInfo entity);


	/**
	 * 进入秒杀页面
	 * @param context
	 * @param entity
	 */
	void gotoGoodsDetailActivitySecondKillFragment(Fragment context, GoodsTransInfo entity);
	/**
	 * 进入预售页面
	 * @param context
	 * @param entity
	 */
	void gotoGoodsDetailActivityPreSale(Context context, GoodsTransInfo entity);
	/**
	 * 进入广告化页面
	 *
	 * @param context
	 * @param entity
	 */
	void gotoAdsGoodsListActivity(Context context, AdsGoodsListTransInfo entity);
	/**
	 * 进入专柜列表页面
	 *
	 * @param context
	 * @param entity
	 */
	void gotoCouponShopGoodsListActivity(Context context, ShopGoodsListTransInfo entity);
	/**
	 * 进入商品列表页面
	 *
	 * @param context
	 * @param entity
	 */
	void gotoShopGoodsListActivity(Context context, ShopGoodsListTransInfo entity);
	/**
	 * 进入老的店铺首页前的商品列表页面
	 *
	 * @param context
	 * @param entity
	 */
	void gotoShopGoodsListActivityOld(Context context, ShopGoodsListTransInfo entity);
	/**
	 * 进入新的店铺首页前的商品列表页面
	 *
	 * @param context
	 * @param entity
	 */
	void gotoShopGoodsFirstPagerListActivity(Context context, ShopGoodsListTransInfo entity);
}
