package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;
import com.jh.qgp.goods.dto.ShopCouponResDto;

/**
 * Posted when claiming one coupon is answered; shopCoupon is the coupon that was claimed.
 */
public class ShopGoodsGetCouponEvent extends BaseQGPEvent {
	private ShopCouponResDto.ShopCoupon shopCoupon;

	public ShopCouponResDto.ShopCoupon getShopCoupon() {
		return shopCoupon;
	}

	public void setShopCoupon(ShopCouponResDto.ShopCoupon shopCoupon) {
		this.shopCoupon = shopCoupon;
	}

	private boolean success;
	private String errorMsg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
