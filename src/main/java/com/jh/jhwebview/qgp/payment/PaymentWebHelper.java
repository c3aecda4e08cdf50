package com.jh.jhwebview.qgp.payment;

/**
 * 支付相关网页
 */
public class PaymentWebHelper {

	/** 银联支付页自带标题栏，不再显示本地标题栏 */
	public static boolean IsShouldBeHiddenTitle(String url) {
		return url != null && url.toLowerCase().contains("95516.com");
	}
}
