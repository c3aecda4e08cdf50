package com.jh.jhwebview.x5web;

import com.jh.jhwebview.qgp.coupon.GoodsCouponIndexControl;

/**
 * x5 网页调用 setCouponIndex：同 GoodsCouponIndexControl
 */
public class GoodsCouponIndexX5Control extends GoodsCouponIndexControl {

	public GoodsCouponIndexX5Control(JHX5WebView view) {
		super(null);
	}
}
