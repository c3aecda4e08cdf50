/*
 * Opens the store task map screen, passing the ExtralContent flag string, or an empty string when
 * only a Context is given.
 */
package com.jh.precisecontrolcom.common.BrateBex;

import android.content.Context;

import com.jh.common.bean.ExtralContent;
import com.jh.precisecontrolcom.common.impl.MapPriciseAchieve;

/**
 * 跳转门店任务页面
 */
public class StartShopTaskActivity {

	/**
	 * The argument must be an ExtralContent, or the cast throws ClassCastException.
	 */
	public void viewActivity(Object contextObj) {
		ExtralContent contextObjAct = (ExtralContent) contextObj;
		Context context = contextObjAct.getContext();
		(new MapPriciseAchieve()).startMapShopActivity(context,contextObjAct.getFlagSt());
	}

	public void viewActivity(Context contextObj) {
		(new MapPriciseAchieve()).startMapShopActivity(contextObj,"");
	}

}
