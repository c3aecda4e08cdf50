package com.jh.jhwebview.dto;

import android.app.Activity;

/**
 * 网页通过 jhoabrowser://方法名?业务参数&标识 调用的本地业务
 */
public interface IBusinessDeal {
	/**
	 * @param activity 网页所在页面
	 * @param strJson 业务参数（已解码的 WVBusinessDTO json）
	 * @param urlTag 回调网页时带回的标识
	 */
	void onStart(Activity activity, String strJson, String urlTag);

	void onBack();

	void onDestory();
}
