package com.jh.jhwebview.qgp.coupon;

import android.app.Activity;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.view.JHWebView;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.util.GsonUtil;

/**
 * 网页调用 setCouponIndex：打开优惠券所属店铺的首页（businessJson 给出 appId、appName）
 */
public class GoodsCouponIndexControl implements IBusinessDeal {

	public GoodsCouponIndexControl(JHWebView view) {
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		WVBusinessDTO req = GsonUtil.fromJson(strJson, WVBusinessDTO.class);
		ShopDTO shop = req == null ? null : GsonUtil.fromJson(req.getBusinessJson(), ShopDTO.class);
		IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl.getInstance()
				.getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
		if (shop != null && show != null) {
			show.gotoShopGoodsFirstPagerListActivity(context, new ShopGoodsListTransInfo(shop.appId, shop.appName, null));
		}
	}

	private static class ShopDTO {
		private String appId;
		private String appName;
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}
}
