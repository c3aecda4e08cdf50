/*
 * Shows a local HTML function introduction from the app's assets in a WebView, choosing the file
 * by the device locale. onCreate and init set up nothing themselves, so a subclass must set a
 * layout and then call initView with the WebView's resource id. Links inside the page load in the
 * same WebView. The back key walks back through the page history before it leaves the screen.
 */
package com.jh.common.about.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.common.collect.BaseCollectActivity;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class IntroFunctionActivity extends BaseCollectActivity {
	public WebView contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {

	}

	public void initView(int contentResourceId) {
		String filePath;
		String language = Locale.getDefault().getLanguage();
		String county = Locale.getDefault().getCountry();

		// Only en/US, zh/CN and zh/TW get a locale-specific path; any other locale, e.g. fr/FR or
		// zh/HK, falls back to en/US/function_introduction.htm.
		if ((language.equals("en") && county.equals("US"))
				|| (language.equals("zh") && county.equals("CN")) || (language.equals("zh") && county.equals("TW")))
			filePath = Locale.getDefault().getLanguage() + "/"
					+ Locale.getDefault().getCountry()
					+ "/function_introduction.htm";
		else
			filePath = "en/US/function_introduction.htm";

		filePath = "file:///android_asset/" + filePath;

		contentView = (WebView) findViewById(contentResourceId);

		contentView.getSettings().setJavaScriptEnabled(true);
		contentView.getSettings().setSavePassword(false);
		contentView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		contentView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps navigation inside this WebView
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

		});

		contentView.loadUrl(filePath);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared here; onKeyDown checks for null before it touches the view.
		contentView = null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the page has history; otherwise the default handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && contentView != null
				&& contentView.canGoBack()) {
			contentView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
