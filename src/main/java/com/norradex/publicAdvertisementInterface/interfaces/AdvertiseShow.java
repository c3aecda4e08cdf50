package com.norradex.publicAdvertisementInterface.interfaces;

import android.widget.RelativeLayout;

/**
 * 广告开始显示时回调
 */
public interface AdvertiseShow {
	/**
	 * @param advertiseView 显示广告的 view
	 * @param count 广告组件传回的位置或倒计时
	 */
	void advertiseShowing(RelativeLayout advertiseView, int count);
}
