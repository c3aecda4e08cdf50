/*
 * Callback contract through which an implementer receives one CouponDTO result via getYouHuiQuan.
 */
package com.jh.qgp.goods.interfaces;

import com.jh.qgp.goods.dto.CouponDTO;

public interface IYHQCallback {
	public void getYouHuiQuan(CouponDTO ls);
}
