/*
 * Registers, at app start, as the app hook and the login callback. initApp stores the application
 * context, subscribes this object and a WebMessageReceiver to the event bus, registers the OA
 * message receiver and this login callback, then starts X5 core initialization. On each login or
 * logout it loads a hidden WebView pointing at a setCookie page on the PIP-UIAddress host, passing
 * the current user, session and org. Logout also posts a CloseEvent. A TerminateEvent unregisters
 * the OA message receiver. initApp must run before any login callback, because dealCookie builds
 * its WebView from the stored context.
 */
package com.jh.jhwebview.initapp;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.application.TerminateEvent;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.interfaces.OAMessageInfoManger;
import com.jh.jhwebview.userlogin.event.CloseEvent;
import com.jh.util.GUID;
import com.jh.webmessagecomponent.message.WebMessageReceiver;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class JHWebviewInit implements AppInit, LoginCallback {
	/**
	 * Process-wide flag that the init callback below sets to true once the X5 core reports a
	 * successful load; a false report leaves the earlier value.
	 */
	private static boolean isLoadX5Core = false;

	public static boolean isLoadX5Core() {
		return isLoadX5Core;
	}

	public static void setLoadX5Core(boolean isLoadX5Core) {
		JHWebviewInit.isLoadX5Core = isLoadX5Core;
	}

	private Context context;

	/**
	 * Kept between calls only so the previous cookie WebView can be destroyed before a new one is
	 * made.
	 */
	private WebView cookieWebView;

	@Override
	public void initApp(Application context, String eid) {
		this.context = context;
		// Registration lets the event bus deliver TerminateEvent to onEventMainThread below.
		EventControler.getDefault().register(this);
		OAMessageInfoManger.getInstance().registerReceiver(context);
		LoginReceiver.registerCallBack(context, this);
		EventControler.getDefault().register(new WebMessageReceiver());
		initX5webView();
	}

	private void initX5webView() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// These settings are given to QbSdk before initX5Environment so that they apply to the
		// core load; downloading the core is also allowed without Wi-Fi.
		map.put("use_speedy_classloader", true);
		QbSdk.initTbsSettings(map);
		QbSdk.setDownloadWithoutWifi(true);
		// SDK内核初始化周期回调
		QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {

			@Override
			public void onViewInitFinished(boolean isX5Core) {
				// x5內核初始化完成的回调，为true表示x5内核加载成功
				Log.d("wlj", "onViewInitFinished----boolean:" + isX5Core);
				// Only a successful X5 load changes the flag.
				if (isX5Core) {
					setLoadX5Core(true);
				}
			}

			@Override
			public void onCoreInitFinished() {
				Log.d("wlj", "initX5Environment成功");
			}
		});
	}

	/**
	 * Undoes the receiver registration made in initApp.
	 */
	public void onEventMainThread(TerminateEvent event) {
		OAMessageInfoManger.getInstance().unregisterReceiver(context);
	}

	/**
	 * type is 1 for a named login and 0 for an anonymous login or a logout, and it is sent to the
	 * page as the type query parameter.
	 */
	private void dealCookie(final int type) {
		String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
		// Without an orgId in the assets file, a fresh GUID is sent as changeOrg, so every call
		// gets a different value.
		if (TextUtils.isEmpty(orgId)) {
			orgId = GUID.getGUID();
		}
		String domainname = AppSystem.getInstance().readXMLFromAssets("appId.xml", "DomainNameWithCookie");
		StringBuilder sb = new StringBuilder();
		// Builds a URL of the form address +
		// mypager/pages/setCookie.html?type=1&userId=...&sessionId=...&changeOrg=...&domainname=...&Timestamp=...;
		// the address is joined directly to the path, so it is expected to end with a separator,
		// and the timestamp makes each URL distinct.
		sb.append(AddressConfig.getInstance().getAddress("PIP-UIAddress")).append("mypager/pages/setCookie.html")
				.append("?type=").append(type).append("&userId=").append(ILoginService.getIntance().getLoginUserId())
				.append("&sessionId=").append(ContextDTO.getCurrentSessionId()).append("&changeOrg=").append(orgId)
				.append("&domainname=").append(domainname).append("&Timestamp=").append(System.currentTimeMillis());

		String url = sb.toString();
		// Destroying the previous WebView before replacing it stops an earlier cookie load, so
		// only one cookie WebView exists at a time.
		if (cookieWebView != null) {
			cookieWebView.destroy();
		}
		// This WebView is not attached to any layout here; it only loads the page and runs its
		// script.
		WebView webView = new WebView(context);
		cookieWebView = webView;
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		// 设置开启DOM存储功能
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		// 设置开启应用缓存功能
		webSettings.setAppCacheEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Override
	public void logout(String logoutParam) {
		// Logout sends type 0 and then posts a CloseEvent on the bus.
		dealCookie(0);
		CloseEvent closeEvent = new CloseEvent();
		EventControler.getDefault().post(closeEvent);
	}

	@Override
	public void loginCancel() {
	}

	@Override
	public void login(String loginParam, boolean isAnonymous) {
		if (isAnonymous) {
			dealCookie(0);
		} else {
			dealCookie(1);
		}

	}

}
