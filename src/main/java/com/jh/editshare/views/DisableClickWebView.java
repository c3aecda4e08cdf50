package com.jh.editshare.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Web view that only shows a page: it takes no touches, so taps fall through to the view that holds
 * it.
 */
public class DisableClickWebView extends WebView {

	public DisableClickWebView(Context context) {
		super(context);
	}

	public DisableClickWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DisableClickWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
