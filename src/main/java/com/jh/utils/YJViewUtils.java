/*
 * Static helpers for the web view component and component checks. They look up the implementation
 * registered under the web view component name for "IGetJHWebView" and hand it web view creation
 * and URL loading. Every helper repeats that lookup, so each one behaves differently when no
 * implementation is registered.
 */
package com.jh.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.interfaces.IGetJHWebView;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

public class YJViewUtils {

	/**
	 * Returns null for every input, whether or not the context is an Activity.
	 */
	public static View getRootView(Context context) {
		if (!(context instanceof Activity)) {// 上下文不为Activity类型
			return null;
		}
		return null;
	}

	public static boolean isYJComponent() {
		// True only if a component named "qgpyijiecomponent" is registered.
		return Components.hasComponent("qgpyijiecomponent");
	}

	public static View getJHWebView(Context context) {
		View view = null;
		IGetJHWebView iGetJHWebView = (IGetJHWebView) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebView", null);
		if (iGetJHWebView != null) {
			view = iGetJHWebView.getJHWebView(context);
		} else {
			// With no implementation, the error is logged and null is returned.
			System.err.println("getJHWebView error");
		}
		return view;
	}

	public static void loadUrl(View view, String url) {
		IGetJHWebView iGetJHWebView = (IGetJHWebView) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebView", null);
		// With no implementation, the URL is silently not loaded.
		if (iGetJHWebView != null) {
			iGetJHWebView.loadUrl(view, url);
		}
	}
}
