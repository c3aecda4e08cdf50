package com.jh.customerservicecomponentinterface;

import android.app.Activity;

/**
 * 客服组件（customerService）对外接口
 */
public interface ICSManager {
	/**
	 * 打开客服列表
	 * @param busId 业务ID
	 * @param productInfoJson 商品 json，可为空
	 */
	void startServiceActivity(Activity activity, String busId, String productInfoJson);
}
