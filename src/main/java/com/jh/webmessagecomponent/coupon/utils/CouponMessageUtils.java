/*
 * Maps a coupon second-level message code to a display name and to a coupon list page address,
 * using constants from WebContacts. Both methods compare the code against the send and overdue
 * codes. The name lookup returns null for any other code, while the address lookup falls back to
 * the available tab.
 */
package com.jh.webmessagecomponent.coupon.utils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.webmessagecomponent.utils.WebContacts;

/**
 * 
 *   优惠券相关跳转配置
 */
public class CouponMessageUtils {
	/**
	 * 获取优惠券二级消息名称
	 * @param code
	 * @return
	 */
	public static String getCouponMessageName(String code) {
		if (WebContacts.COUPONMESSAGE_SECONDPRODUCTTYPE_SEND_CODE.equals(code)) {
			return WebContacts.COUPONMESSAGE_SECONDPRODUCTTYPE_SEND_NAME;
		}else if (WebContacts.COUPONMESSAGE_SECONDPRODUCTTYPE_OVERDUE_CODE.equals(code)) {
			return WebContacts.COUPONMESSAGE_SECONDPRODUCTTYPE_OVERDUE_NAME;
		}
		return null;
	}

	/**
	 * 获取优惠券二级消息跳转地址
	 * @param code
	 * @return
	 */
	public static String getCouponMessageUrl(String code) {
		// Codes that match neither constant keep tabType 0, so they open the same tab as the send
		// code.
		int tabType = 0;// 0 是可用， 1是失效的
		if (WebContacts.COUPONMESSAGE_SECONDPRODUCTTYPE_SEND_CODE.equals(code)) {
			tabType = 0;
		}else if (WebContacts.COUPONMESSAGE_SECONDPRODUCTTYPE_OVERDUE_CODE.equals(code)) {
			tabType = 1;
		}
		// The base address comes from the COUPONAddress entry of AddressConfig. The jhParams
		// placeholder list is kept in the string literally, and the app id and tab number are
		// appended as the last query values.
		String couponAddress = AddressConfig.getInstance().getAddress("COUPONAddress") + "CouponList/MyCoupon?jhParams=[userId|sessionId|appId|changeOrg|curChangeOrg]&isLogin=1&SrcType=36&source=share&type=tuwen&jhWebView=1&producttype=appcjzy&esappid="+ AppSystem.getInstance().getAppId() +"&tabType=" + tabType;
		return couponAddress;
	}
}
