package com.ixririo.imagetextshow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jh.jhstyle.view.JHTitleBar;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * Shows an image-text story: its Html in a web view under a title bar with back and the story's name.
 */
public class ImageTextShowActivity extends Activity {
	private static final String MEDIA = "media";

	public static void startImageTextShowActivity(Context context, MediaDTO mediaDTO) {
		Intent intent = new Intent(context, ImageTextShowActivity.class);
		intent.putExtra(MEDIA, mediaDTO);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		JHTitleBar titleBar = JHTitleBar.closing(this, null);
		root.addView(titleBar);
		WebView webView = new WebView(this);
		root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		MediaDTO media = (MediaDTO) getIntent().getSerializableExtra(MEDIA);
		if (media == null) {
			finish();
			return;
		}
		if (!TextUtils.isEmpty(media.getName())) {
			setTitle(media.getName());
			titleBar.setTitleText(media.getName());
		}
		String html = !TextUtils.isEmpty(media.getHtml()) ? media.getHtml() : media.getText();
		if (!TextUtils.isEmpty(html)) {
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		} else if (!TextUtils.isEmpty(media.getMediaUrl())) {
			webView.loadUrl(media.getMediaUrl());
		}
	}
}
