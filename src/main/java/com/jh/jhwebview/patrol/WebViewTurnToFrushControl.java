/*
 * Turns a page request into an app-wide refresh signal by posting an empty FrushBlackBoxData
 * event. The payload only has to be non-empty, and its content is never read.
 */
package com.jh.jhwebview.patrol;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.view.JHWebView;
import com.jh.webviewinterface.dto.FrushBlackBoxData;

public class WebViewTurnToFrushControl implements IBusinessDeal {
	private String TAG = this.getClass().getName();
	private JHWebView mView;
	public WebViewTurnToFrushControl(JHWebView view) {
		mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String h5data) {
		// An empty or null payload posts nothing.
		if(!TextUtils.isEmpty(strJson)){//业务数据
			try {
				EventControler.getDefault().post(new FrushBlackBoxData());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}

}
