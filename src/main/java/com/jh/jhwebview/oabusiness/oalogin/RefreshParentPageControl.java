/*
 * Posts an OnParentPageRefreshEvent on the shared event bus each time onStart runs, ignoring the
 * activity, JSON and tag. onBack and onDestory do nothing.
 */
package com.jh.jhwebview.oabusiness.oalogin;

import android.app.Activity;
import android.content.Context;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.templateinterface.event.OnParentPageRefreshEvent;

public class RefreshParentPageControl implements IBusinessDeal{
	private Context context;
	@Override
	public void onStart(Activity activity, String strJson,String urlTag) {
		 EventControler.getDefault().post(new OnParentPageRefreshEvent());
	}


	@Override
	public void onBack() {
		
	}

	@Override
	public void onDestory() {
		

	}

}
