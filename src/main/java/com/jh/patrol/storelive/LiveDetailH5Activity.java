/*
 * Shows a live-stream web page that can switch to full-screen video. The two launcher methods put
 * either a live id and category or a ready URL into the intent. onCreate sets up the WebView and
 * its video chrome client, and then initData builds or picks the URL and loads it. Link clicks go
 * through InsideWebViewClient, which sends tel: and mailto: links to other apps, opens URLs
 * matched by JHWebViewUtil in the JH web view and loads the rest in place. Leaving through the
 * return button, back at the first page, or the Home key first runs the page's CloseLiveSources
 * script.
 */
package com.jh.patrol.storelive;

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
import com.jh.patrol.storelive.util.HttpUtils;
import com.jh.patrol.storelive.view.VideoEnabledWebChromeClient;
import com.jh.patrol.storelive.view.VideoEnabledWebView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.controller.JHWebViewUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

/**
 * 视频播放
 * 
 */
public class LiveDetailH5Activity extends JHFragmentActivity implements View.OnClickListener {

	/**
	 * Looked up in initView; initData, back handling and the Home-key receiver all use it
	 * afterwards.
	 */
	private VideoEnabledWebView mWebView;
	/**
	 * Swaps the page layout for the video layout in full screen; onBackPressed asks it before
	 * touching page history.
	 */
	private VideoEnabledWebChromeClient mWebChromeClient;
	/**
	 * Created in initData during onCreate, so it already exists when the first onResume registers
	 * it.
	 */
	private HomeKeyReceiver mHomeKeyReceiver;
	private TextView tv_title;

	/**
	 * 跳转
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param liveId
	 *            直播Id
	 * @param categoryId
	 *            直播所属栏目
	 * @param appId
	 *            AppId
	 */
	public static void startActivity(Context context, String title, String liveId, String categoryId, String appId) {
		// These extra keys must match the ones initData reads; LoadUrl stays unset, so initData
		// builds the live page address from LiveId and CategoryId.
		Intent it = new Intent(context, LiveDetailH5Activity.class);
		it.putExtra("Title", title);
		it.putExtra("LiveId", liveId);
		it.putExtra("CategoryId", categoryId);
		it.putExtra("AppId", appId);
		context.startActivity(it);
	}
	
	
	
	/**
	 * 跳转并加载指定地址
	 * 
	 * @param context
	 *            上下文
	 * @param tile
	 *            标题
	 * @param loadUrl
	 *            加载地址
	 */
	public static void startActivity(Context context, String tile, String loadUrl) {
		// With a non-empty LoadUrl, initData loads this address as is and skips building the
		// live-page address.
		Intent it = new Intent(context, LiveDetailH5Activity.class);
		it.putExtra("Title", tile);
		it.putExtra("LoadUrl", loadUrl);
		context.startActivity(it);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);// 开启硬件加速
		setContentView(R.layout.activity_patrol_detail_h5);

		// initView has to run first, because initData loads into mWebView and writes into
		// tv_title, which initView looks up.
		initView();
		initData();
		initListener();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.iv_return) {
			if (mWebView != null) {
				mWebView.loadUrl("javascript:CloseLiveSources()");
			}
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Attaches the return-button listener again when this activity handles a configuration
		// change itself.
		initListener();

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so the receiver only listens while the activity
		// is in the foreground.
		registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(mHomeKeyReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		mWebView = (VideoEnabledWebView) findViewById(R.id.webView);
		mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); // 滚动条在WebView外侧显示
		// Style 0 is SCROLLBARS_INSIDE_OVERLAY, so it overrides the outside-overlay style set on
		// the line above.
		mWebView.setScrollBarStyle(0);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
		mWebView.setVerticalScrollBarEnabled(false);// 垂直不显示
		mWebView.setBackgroundColor(Color.parseColor("#ffffff"));
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.getSettings().setJavaScriptEnabled(true);
				// 如果是拨打电话
				if (url.startsWith("tel:")) {
					if (!checkThisIsDestory()) {
						Uri uri = Uri.parse(url);
						Intent it = new Intent(Intent.ACTION_DIAL, uri);
						LiveDetailH5Activity.this.startActivity(it);
					}
				} // 如果是发送邮件
				else if (url.startsWith("mailto:")) {
					if (!checkThisIsDestory()) {
						MailTo mt = MailTo.parse(url);
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
						i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
						i.putExtra(Intent.EXTRA_CC, mt.getCc());
						i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
						LiveDetailH5Activity.this.startActivity(i);
					}
				} else if (JHWebViewUtil.isJhWebViewIntercept(url)) {
					JHWebReflection.startJHWebview(LiveDetailH5Activity.this, new JHWebViewData(url, "云景"));
				} else {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				view.getSettings().setJavaScriptEnabled(true);
			}
		});
		WebSettings webSettings = mWebView.getSettings();
		// 缩放至屏幕大小
		webSettings.setLoadWithOverviewMode(true);
		// 开启DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// 允许访问文件
		webSettings.setAllowFileAccess(true);
		// 开启应用缓存
		webSettings.setAppCacheEnabled(true);
		// 设置适应屏幕
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 使用宽视口
		webSettings.setUseWideViewPort(true);
		// 默认缓存使用模式
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);

		View nonVideoLayout = findViewById(R.id.nonVideoLayout);
		ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
		View loadingView = getLayoutInflater().inflate(R.layout.patrol_view_loading_video, null);

		mWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mWebView) {

			// The empty body means page-load progress causes no UI change here.
			@Override
			public void onProgressChanged(WebView view, int progress) {
			}

		};
		mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {

			@Override
			@SuppressLint("NewApi")
			public void toggledFullscreen(boolean fullscreen) {
				// Entering full screen hides the status bar and keeps the screen awake; the else
				// branch clears the same two flags to restore the normal window.
				if (fullscreen) {
					WindowManager.LayoutParams attrs = getWindow().getAttributes();
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
					getWindow().setAttributes(attrs);
					// setSystemUiVisibility exists from API 14, so older devices only get the
					// window flags.
					if (Build.VERSION.SDK_INT >= 14) {
						//noinspection all
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
					}
				} else {
					WindowManager.LayoutParams attrs = getWindow().getAttributes();
					attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
					attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
					getWindow().setAttributes(attrs);
					if (Build.VERSION.SDK_INT >= 14) {
						//noinspection all
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
					}
				}

			}
		});
		mWebView.setWebChromeClient(mWebChromeClient);
		// This replaces the inline WebViewClient set above. It handles tel: and mailto: links, and
		// every other link either opens the JH web view or loads in place.
		mWebView.setWebViewClient(new InsideWebViewClient());

	}

	private void initData() {
		String mLiveId = getIntent().getStringExtra("LiveId");
		String mCategoryId = getIntent().getStringExtra("CategoryId");
		String mTitle = getIntent().getStringExtra("Title");
		String LoadUrl = getIntent().getStringExtra("LoadUrl");
		String mAppId = AppSystem.getInstance().getAppId();

		// Example: with no LoadUrl, liveId "L1" and categoryId "C2" produce the LVP address
		// followed by
		// H5MyLive/Index?liveId=L1&upportLiveType=1&sCategoryId=C2&isFragment=false&AppId= and the
		// app id from AppSystem. A missing LiveId or CategoryId extra is appended as the text
		// "null".
		if (TextUtils.isEmpty(LoadUrl)) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(HttpUtils.getLVPAddress());
			buffer.append("H5MyLive/Index?");
			buffer.append("liveId=").append(mLiveId).append("&");
			buffer.append("upportLiveType=").append(1).append("&");
			buffer.append("sCategoryId=").append(mCategoryId).append("&");
			buffer.append("isFragment=").append(false).append("&");
			buffer.append("AppId=").append(mAppId);
			mWebView.loadUrl(buffer.toString());
		} else {
			mWebView.loadUrl(LoadUrl);
		}

		mHomeKeyReceiver = new HomeKeyReceiver();
		tv_title.setText(mTitle);
	}

	private void initListener() {
		findViewById(R.id.iv_return).setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// The chrome client goes first, so back leaves full-screen video before anything else.
		// Only when it returns false does the page go back one history step, and only at the first
		// page is the live source closed and the activity finished.
		if (!mWebChromeClient.onBackPressed()) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				if (mWebView != null) {
					mWebView.loadUrl("javascript:CloseLiveSources()");
				}
				// Called to inform the user the back button has been pressed and the WebView doesn't handle it itself
				super.onBackPressed();
			}
		}
	}

	private class InsideWebViewClient extends WebViewClient {

		/**
		 * Every branch returns true, so the WebView never navigates on its own; plain links load
		 * through the explicit view.loadUrl call.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 如果是拨打电话
			if (url.startsWith("tel:")) {
				// Does not launch the dialer once the activity is finishing or destroyed.
				if (!checkThisIsDestory()) {
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_DIAL, uri);
					LiveDetailH5Activity.this.startActivity(it);
				}
			} // 如果是发送邮件
			else if (url.startsWith("mailto:")) {
				if (!checkThisIsDestory()) {
					// MailTo splits the link into recipient, subject, cc and body, which become
					// the extras of a plain-text send intent.
					MailTo mt = MailTo.parse(url);
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
					i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
					i.putExtra(Intent.EXTRA_CC, mt.getCc());
					i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
					LiveDetailH5Activity.this.startActivity(i);
				}
			} else if (JHWebViewUtil.isJhWebViewIntercept(url)) {
				// URLs recognised by JHWebViewUtil open in a separate JH web view, with 云景 passed
				// as the second argument, instead of in this page.
				JHWebReflection.startJHWebview(LiveDetailH5Activity.this, new JHWebViewData(url, "云景"));
			} else {
				view.loadUrl(url);
			}
			return true;
		}
	}

	private class HomeKeyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// This broadcast also arrives for other reasons; only a reason extra of "homekey"
			// stops the live sources, and the activity is not finished.
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { //按下Home键
				String reason = intent.getStringExtra("reason");
				if (TextUtils.equals(reason, "homekey")) {
					if (mWebView != null) {
						mWebView.loadUrl("javascript:CloseLiveSources()");
					}
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		// isDestroyed is only available from API 17, so older devices check isFinishing alone.
		boolean isFinish = isFinishing();
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			isFinish = isFinish || isDestroyed();
		}
		return isFinish;
	}

}
