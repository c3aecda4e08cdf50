package com.jh.webmessagecomponent.utils;

/**
 * 网页类消息的常量：优惠券二级消息的类型码与名称
 */
public class WebContacts {
	public static final String COUPONMESSAGE_SECONDPRODUCTTYPE_SEND_CODE = "CouponSend";
	public static final String COUPONMESSAGE_SECONDPRODUCTTYPE_SEND_NAME = "优惠券发放";
	public static final String COUPONMESSAGE_SECONDPRODUCTTYPE_OVERDUE_CODE = "CouponOverdue";
	public static final String COUPONMESSAGE_SECONDPRODUCTTYPE_OVERDUE_NAME = "优惠券过期";
}
