/*
 * Creates JHWebView instances for callers that only know View and loads a URL into one; any other
 * View type gets a long toast instead of a page load.
 */
package com.jh.jhwebview.impl;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jh.jhwebview.view.JHWebView;
import com.jh.webviewinterface.interfaces.IGetJHWebView;

public class GetJHWebViewImpl implements IGetJHWebView {

	@Override
	public View getJHWebView(Context mContext) {
		return new JHWebView(mContext);
	}

	@Override
	public void loadUrl(View view, String str) {
		if(view instanceof JHWebView) {
			((JHWebView) view).loadUrl(str);
		} else {
			Toast.makeText(view.getContext(), "This view can't loadUrl!", Toast.LENGTH_LONG).show();
		}
	}

}
