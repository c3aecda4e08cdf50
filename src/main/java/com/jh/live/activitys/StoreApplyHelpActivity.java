package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jh.live.utils.HttpUtils;
import com.pelmedor.commonlib.R;

/**
 * Help for a step of the store application: the store host's application page, opened at the
 * section named by the page key (for example "page_install").
 */
public class StoreApplyHelpActivity extends StroreApplyBaseActivity {
	private static final String PAGE = "page";

	public static void startActiviy(Context context, String page) {
		Intent intent = new Intent(context, StoreApplyHelpActivity.class);
		intent.putExtra(PAGE, page);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_detail_h5);
		((TextView) findViewById(R.id.tv_title)).setText("帮助");
		findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(HttpUtils.BusinessEnterHtmlUrl() + "#" + getIntent().getStringExtra(PAGE));
	}
}
