package com.jh.common.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.common.collect.BaseCollectActivity;

/**
 * Shows one page of the publisher (its home page) under the given title.
 */
public class OrgDetailsInfoActivity extends BaseCollectActivity {
	private static final String TITLE = "title";
	private static final String URL = "url";

	public static void startActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, OrgDetailsInfoActivity.class);
		intent.putExtra(TITLE, title);
		intent.putExtra(URL, url);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setShowTitle(true);
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra(TITLE));
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra(URL);
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
