/*
 * Shows a live-stream detail page in a WebView that can switch embedded video to fullscreen,
 * loading either a caller-supplied URL or one built from the live and category ids. The two static
 * launchers write the extras that initData reads. onCreate runs initView, initData and
 * initListener in that order, because initData loads into the WebView and title view that initView
 * looks up. Link clicks go through InsideWebViewClient, which sends tel: and mailto: to system
 * intents, hands intercepted links to a separate web view screen and loads everything else in
 * place. The return button, the last back step and a home-key broadcast each call CloseLiveSources
 * in the loaded page.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.utils.HttpUtils;
import com.jh.patrol.storelive.view.VideoEnabledWebChromeClient;
import com.jh.patrol.storelive.view.VideoEnabledWebView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.controller.JHWebViewUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

/**
 * 直播详情H5
 * 
 */
public class LiveDetailH5Activity extends JHFragmentActivity implements View.OnClickListener {
	/**
	 * Wraps the WebView for fullscreen video, and onBackPressed asks it first so it can take the
	 * back key.
	 */
	private VideoEnabledWebChromeClient mWebChromeClient;
	private VideoEnabledWebView mWebView;
	private TextView tv_title;
	
	/**
	 * Created in initData, so it already exists when onResume registers it.
	 */
	private HomeKeyReceiver mHomeKeyReceiver;
	
	/**
	 * With no LoadUrl extra, initData builds the page address from the live and category ids.
	 */
	public static void startActivity(Context context,String title,String liveId,String categoryId,String appId){
		Intent intent = new Intent(context,LiveDetailH5Activity.class);
		intent.putExtra("Title", title);
		intent.putExtra("LiveId", liveId);
		intent.putExtra("CategoryId", categoryId);
		intent.putExtra("AppId", appId);
		context.startActivity(intent);
	}
	
	/**
	 * A non-empty url makes initData load it unchanged instead of building an address.
	 */
	public static void startActivity(Context context,String title,String url){
		Intent intent = new Intent(context,LiveDetailH5Activity.class);
		intent.putExtra("Title", title);
		intent.putExtra("LoadUrl", url);
		context.startActivity(intent);
	}

	// 生命周期系统回调
	@Override
	protected void onDestroy() {
		// The WebView is detached from its parent before destroy, and the field is nulled so the
		// null checks in the back, click and home-key paths skip it afterwards.
		if (mWebView != null && mWebView.getParent() != null) {
			((ViewGroup) mWebView.getParent()).removeView(mWebView);
			mWebView.destroy();
			mWebView = null;
		}

		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(R.layout.activity_live_detail_h5);
		initView();
		initData();
		initListener();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_return) {
			if(mWebView!=null)
			  mWebView.loadUrl("javascript:CloseLiveSources()");
			finish();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		// This callback only runs when the activity handles the change itself, so the views are
		// kept and only the click listener is set again.
		initListener();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so the home-key receiver only listens while the
		// activity is in the foreground.
		registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(mHomeKeyReceiver);
	}
	
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		mWebView = (VideoEnabledWebView)findViewById(R.id.webView);
		mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Only the last scroll-bar style set takes effect, so the bars overlay inside the content.
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setBackgroundColor(Color.parseColor("#ffffff"));

		mWebView.setWebViewClient(new WebViewClient(){
		
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				view.getSettings().setJavaScriptEnabled(true);
				if (url.startsWith("tel:")) {
					//如果在销毁
					if(checkThisIsDestory()){
						
					}else{
						Uri uri = Uri.parse(url);
						Intent it = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(it);
					}
				} else if (url.startsWith("mailto:")) {
					//如果在销毁
					if(checkThisIsDestory()){
						
					}else{
						MailTo mt = MailTo.parse(url);
				        Intent i = new Intent(Intent.ACTION_SEND);
				        i.setType("text/plain");
				        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
				        i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
				        i.putExtra(Intent.EXTRA_CC, mt.getCc());
				        i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
				        startActivity(i);
					}
					
				}else if(JHWebViewUtil.isJhWebViewIntercept(url)){
					JHWebReflection.startJHWebview(LiveDetailH5Activity.this,
							new JHWebViewData(url, "云景"));
				}else {
					 view.loadUrl(url);
				}
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				view.getSettings().setJavaScriptEnabled(true);

			}
			
		});		 
		
		WebSettings webSettings= mWebView.getSettings();
		webSettings.setLoadWithOverviewMode(true);// 设置 WebView 是否使用预览模式加载界面。
		webSettings.setDomStorageEnabled(true);// 设置 WebView 是否开启 DOM storage API 权限。
		webSettings.setAllowFileAccess(true);// 设置 WebView 是否允许访问本地文件。
		webSettings.setAppCacheEnabled(true);//是否使用缓存
		// With wide viewport and overview mode, the page is laid out at its own viewport width and
		// zoomed out to fit the screen.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);//自适应屏幕
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		// The chrome client is given the normal content layout, the container for fullscreen video
		// and an inflated loading view.
		View nonVideoLayout = findViewById(R.id.nonVideoLayout);
		ViewGroup videoLayout = (ViewGroup)findViewById(R.id.videoLayout);
		View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
		mWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mWebView) {

			// Empty override, so page-load progress is ignored.
			@Override
			public void onProgressChanged(WebView view, int progress) {
			}

		};
		// Entering fullscreen sets FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON and dims the system
		// bars. Leaving clears both flags and shows the bars again. Each branch reads, changes and
		// writes back the same window attributes.
		mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {

					@SuppressLint("NewApi")
					@Override
					public void toggledFullscreen(boolean fullscreen) {
						if (fullscreen) {
							WindowManager.LayoutParams attrs = getWindow().getAttributes();
							attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
							attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
							getWindow().setAttributes(attrs);
							// SYSTEM_UI_FLAG_LOW_PROFILE exists from API 14, hence the version
							// check.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
								getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
							}
						} else {
							WindowManager.LayoutParams attrs = getWindow().getAttributes();
							attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
							attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
							getWindow().setAttributes(attrs);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
								getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
							}
						}

					}
				});
		mWebView.setWebChromeClient(mWebChromeClient);
		// This replaces the anonymous client set above; tel: and mailto: links are still routed
		// to dial or send intents, alongside the intercept check and in-page loading.
		mWebView.setWebViewClient(new InsideWebViewClient());
				
	}
	
	private void initData(){
		String mLiveId = getIntent().getStringExtra("LiveId");
		String mCategoryId = getIntent().getStringExtra("CategoryId");
		String mTitle = getIntent().getStringExtra("Title");
		String LoadUrl = getIntent().getStringExtra("LoadUrl");
		String mAppId = AppSystem.getInstance().getAppId();
		// Example: liveId "42", categoryId "7" and app id "a1" give base +
		// "H5MyLive/Index?liveId=42&upportLiveType=1&sCategoryId=7&isFragment=false&AppId=a1".
		// Values are appended without URL encoding, and a null id is appended as the text "null".
		if(TextUtils.isEmpty(LoadUrl)){
			StringBuffer buffer = new StringBuffer();
			buffer.append(HttpUtils.getLVPAddress());
			buffer.append("H5MyLive/Index?");
			buffer.append("liveId=").append(mLiveId).append("&");
			buffer.append("upportLiveType=").append(1).append("&");
			buffer.append("sCategoryId=").append(mCategoryId).append("&");
			buffer.append("isFragment=").append(false).append("&");
			buffer.append("AppId=").append(mAppId);
			mWebView.loadUrl(buffer.toString());
			
		}else{
		 mWebView.loadUrl(LoadUrl);
		}
		// Built only after loading has started; it stays unregistered until onResume.
		mHomeKeyReceiver = new HomeKeyReceiver();
		tv_title.setText(mTitle);
	}
	
	private void initListener() {
		findViewById(R.id.iv_return).setOnClickListener(this);
	}
	
	// 处理返回按钮,在此方法中回退网页
	@Override
	public void onBackPressed() {
		// The chrome client gets the back key first. If it does not consume it, the WebView steps
		// back through its history. Only at the start of the history is CloseLiveSources called
		// and the activity closed.
		if (!mWebChromeClient.onBackPressed()) {
			if (mWebView.canGoBack()){
				mWebView.goBack();
			} else {
				if(mWebView!=null)
					mWebView.loadUrl("javascript:CloseLiveSources()");
				super.onBackPressed();
			}
		}
	}
	
	//内嵌的WebViewClient
	private class InsideWebViewClient extends WebViewClient {
		/**
		 * Always returns true, so the WebView never navigates by itself; ordinary links are still
		 * loaded into this same WebView through view.loadUrl.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tel:")) {
				// Skips starting the dialer while the activity is finishing or destroyed.
				if (!checkThisIsDestory()) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				}
			} else if (url.startsWith("mailto:")) {
				if (!checkThisIsDestory()) {
					// MailTo.parse splits the link into to, subject, cc and body. EXTRA_EMAIL
					// expects an array, so the single recipient is wrapped.
					MailTo mt = MailTo.parse(url);
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
					i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
					i.putExtra(Intent.EXTRA_CC, mt.getCc());
					i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
					startActivity(i);
				}
			} else if (JHWebViewUtil.isJhWebViewIntercept(url)) {
				JHWebReflection.startJHWebview(LiveDetailH5Activity.this,
						new JHWebViewData(url, "云景"));
			} else {
				view.loadUrl(url);
			}
			return true;
		}
	}
	
	/**
	 * isDestroyed exists from API 17, so older devices rely on isFinishing alone.
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory(){
		boolean isFinish = isFinishing();
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			isFinish = isFinish || isDestroyed();
		}
		return isFinish;
	}
	
	private class HomeKeyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				// The "homekey" reason separates a home press from other closings of system
				// dialogs.
				if (TextUtils.equals(reason, "homekey")) {
					if(mWebView!=null)
						mWebView.loadUrl("javascript:CloseLiveSources()");
				}
			}
		}
	}
}
