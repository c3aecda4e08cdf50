/*
 * Starts the presell goods activity by class name through gotoActivity, which requires login
 * first.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

/**
 * 我的预售商品启动类
 * 
 */
public class GoToMyPresellComdty extends BaseReflection {
	public void gotoMyPresellComdty(Context context) {
		gotoActivity(context,
				"com.jh.qgp.goodsmine.activity.MyPresellComdtyActivity");
	}

}
