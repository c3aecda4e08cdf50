/*
 * Posts a FrushBlackBoxData event on the shared EventControler bus when the web page sends this
 * request.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.webviewinterface.dto.FrushBlackBoxData;

public class WebViewTurnToFrushX5Control implements IBusinessDeal {

	private JHX5WebView mView;
	private String TAG = this.getClass().getName();

	public WebViewTurnToFrushX5Control(JHX5WebView view) {
		super();
		this.mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		// The JSON must be non-empty, but its content is never read. An empty request posts
		// nothing.
		if (!TextUtils.isEmpty(strJson)) {
			try {
				
				FrushBlackBoxData mFrushBlackBoxData = new FrushBlackBoxData();
				EventControler.getDefault().post(mFrushBlackBoxData);
			} catch (Exception e) {
				// Any exception while posting is printed and swallowed.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestory() {

	}

	@Override
	public void onBack() {

	}

}
