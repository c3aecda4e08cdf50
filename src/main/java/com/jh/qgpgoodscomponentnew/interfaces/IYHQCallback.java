/*
 * Callback that hands back a chosen coupon DTO.
 */
package com.jh.qgpgoodscomponentnew.interfaces;

import com.jh.qgp.goods.dto.CouponDTO;

public interface IYHQCallback {
	public void getYouHuiQuan(CouponDTO coupon);
}
