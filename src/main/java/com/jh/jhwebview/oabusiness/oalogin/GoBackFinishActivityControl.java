/*
 * Posts a JhWebViewFinishEvent on the shared event bus each time onStart runs. The JSON and tag
 * arguments are not read, and onBack and onDestory are empty.
 */
package com.jh.jhwebview.oabusiness.oalogin;

import android.app.Activity;
import android.content.Context;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.event.JhWebViewFinishEvent;

public class GoBackFinishActivityControl implements IBusinessDeal{
	private Context context;
	@Override
	public void onStart(Activity activity,String strJson,String urlTag) {
		context = activity;
		EventControler.getDefault().post(new JhWebViewFinishEvent());
	}


	@Override
	public void onBack() {
		

	}

	@Override
	public void onDestory() {
		

	}
 
}
