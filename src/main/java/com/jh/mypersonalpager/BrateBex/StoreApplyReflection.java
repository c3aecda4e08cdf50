/*
 * Opens the store application screen through the live component. There is no login check here, and
 * the fallback toast uses a literal string instead of the new_personal_not_support resource.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartStoreApplyInterface;

public class StoreApplyReflection extends BaseReflection {
	/**
	 * 进入提交商家申请
	 * 
	 * @param context
	 */
	public void gotoStoreApply(Context context) {
		
		IStartStoreApplyInterface istart = (IStartStoreApplyInterface) ImplerControl
				.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
						"IStartStoreApplyInterface", null);
		// When the component named by LiveContants.LIVECOMCONTANTS returns no implementation, only
		// the toast appears.
		if (null != istart) {
			istart.startStoreApplyActivity(context);
		} else {
			BaseToastV.getInstance(context).showToastShort("不支持此功能");

		}
	}
}
