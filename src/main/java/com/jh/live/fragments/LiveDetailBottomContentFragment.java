/*
 * Shows a live item's HTML info block inside a WebView as one page of LiveDetailBottomViewpager.
 * setData only stores the DTO. On view creation the WebView is configured, and if a DTO is present
 * its URL-encoded info value is decoded and substituted into an HTML template from the raw
 * resources. Link taps go to the dialer for tel:, to a send intent for mailto:, to the JH web view
 * when JHWebViewUtil intercepts the URL, and otherwise load in the same WebView.
 */
package com.jh.live.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.jh.live.views.LiveDetailBottomViewpager;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.controller.JHWebViewUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

public class LiveDetailBottomContentFragment extends LiveDetailBottomFragment{

	private View rootView;
	private WebView wv_bottom_content;
	private ResExtInfosDto mData;
	private String mBaseHtml;
	
	public LiveDetailBottomContentFragment() {}
	
	public LiveDetailBottomContentFragment(LiveDetailBottomViewpager vp,int position) {
		super(vp,position);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_live_detail_bottom_content, null);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}
	
	@Override
	public void setData(ResExtInfosDto data,String liveId,String appId,String storeName){
		mData = data;
	}

	/**
	 * Same test as in the store list: true when the activity is null or finishing, or destroyed on
	 * API 17 and above.
	 */
	private boolean checkThisIsDestory() {
		boolean isFinish = false;
		if (getActivity() == null || getActivity().isFinishing()) {
			isFinish = true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!isFinish && getActivity().isDestroyed()) {
				isFinish = true;
			}
		}
		return isFinish;
	}
	
	private void initView() {
		wv_bottom_content = (WebView) rootView.findViewById(R.id.wv_bottom_content);
		
		wv_bottom_content.setHorizontalScrollBarEnabled(false);// 水平不显示
		wv_bottom_content.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		/* 设置滚动条的样式 */
		wv_bottom_content.setScrollBarStyle(0);
		wv_bottom_content.setVerticalScrollBarEnabled(false);
		wv_bottom_content.setBackgroundColor(Color.parseColor("#ffffff"));
		wv_bottom_content.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// JavaScript is switched on again on each link and page finish, in addition to the
				// setting applied in initView.
				view.getSettings().setJavaScriptEnabled(true);
				if (url.startsWith("tel:")) {
					// Intents are started only while the activity is alive, since they go through
					// getActivity().
					if(!checkThisIsDestory()){
						Uri uri = Uri.parse(url);
						Intent it = new Intent(Intent.ACTION_DIAL, uri);
						getActivity().startActivity(it);
					}
				} else if (url.startsWith("mailto:")) {
					if(!checkThisIsDestory()){
						MailTo mt = MailTo.parse(url);
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						// The To address goes in as a one-element array, while the subject, CC and
						// body are passed as the parsed strings.
						i.putExtra(Intent.EXTRA_EMAIL,new String[] { mt.getTo() });
						i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
						i.putExtra(Intent.EXTRA_CC, mt.getCc());
						i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
						getActivity().startActivity(i);
					}
				} else if(JHWebViewUtil.isJhWebViewIntercept(url)){
					// Interceptable URLs open in the JH web view with a fixed title instead of in
					// this WebView.
					JHWebReflection.startJHWebview(getActivity(), new JHWebViewData(url, "云景"));
				}else{
					view.loadUrl(url);
				}
				// Returning true stops the WebView from loading the URL itself; only the last
				// branch loads it here explicitly.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				view.getSettings().setJavaScriptEnabled(true);
			}
		});

		WebSettings webSettings = wv_bottom_content.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
		webSettings.setUseWideViewPort(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
		webSettings.setJavaScriptEnabled(true);
		
		// Content loads only here, so setData must run before the view is created; later setData
		// calls do not reload the page.
		if(mData != null){
			loadHtml(mData.getInfoValue());
		}
		
	}
	
	private void loadHtml(String html) {
		// This 200px-high empty table is used when the info value is empty or fails to decode.
		String decodeHtml = "<table height='200px'><tr><td></td></tr></table>";
		if (!TextUtils.isEmpty(html)) {
			try {
				// The one-argument URLDecoder.decode turns %XX escapes into characters and '+'
				// into spaces, using the platform default charset.
				decodeHtml = URLDecoder.decode(html);
			} catch (Exception e) {
				// keep the placeholder table
			}
		}
		
		// The template is read once and kept in mBaseHtml. available() sizes the buffer and a
		// single read fills it.
		if(TextUtils.isEmpty(mBaseHtml)){
			try {
				InputStream inputstream = getResources().openRawResource(R.raw.livedetailcontent);
				int size = inputstream.available();

				byte[] buffer = new byte[size];

				inputstream.read(buffer);
				inputstream.close();
				mBaseHtml = new String(buffer, "utf8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Every "%@" in the template is replaced by the decoded HTML.
		String baseHtml = mBaseHtml.replace("%@", decodeHtml);
		// The page is loaded from a string with no base URL, so relative links have nothing to
		// resolve against.
		wv_bottom_content.loadDataWithBaseURL(null, baseHtml, "text/html", "utf-8", null);
	}
}
