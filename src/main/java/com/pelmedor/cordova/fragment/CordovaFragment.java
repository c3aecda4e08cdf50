/*
 * Hosts a Cordova web view inside a fragment and relays between the web page, the Cordova plugin
 * layer and the app's event bus. onCreate builds the CordovaInterfaceImpl and registers for bus
 * events. onCreateView reads config.xml preferences, inflates the layout and wires the title-bar
 * buttons. The web view itself is created lazily by init, called from loadUrl or from the first
 * bus event that needs it. Lifecycle, menu, permission and activity-result callbacks are forwarded
 * to the web view or the plugins only once it exists. A layout listener tracks whether the soft
 * keyboard is open so that a back press can close the keyboard instead of leaving the page.
 */
package com.pelmedor.cordova.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.download.UriEncoder;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.event.TitleChangeEvent;
import com.jh.jhwebview.event.WebEvent;
import com.jh.templateinterface.event.OnGetCordovaVersionToJS;
import com.jh.templateinterface.event.OnParentPageRefreshClearEvent;
import com.jh.templateinterface.event.OnParentPageRefreshEvent;
import com.jh.voiceannouncementinterface.IVoiceControllerInterface;
import com.jh.voiceannouncementinterface.event.ClickCloseBtnEvent;
import com.jh.webviewinterface.event.SelectPeopleForH5Event;
import com.pelmedor.cordova.Interface.BackHandledInterface;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.activity.IWebViewLoadResult;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.event.TimeOutEvent;
import com.pelmedor.cordovaInterface.Interface.ICordovaFragment;
import com.pelmedor.cordovaInterface.event.CordovaRefreshEvent;
import com.pelmedor.cordovaInterface.event.CordovaRefreshToFileEditEvent;
import com.pelmedor.cordovaInterface.event.WebEventCordova;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class CordovaFragment extends BaseCollectFragment implements
		ICordovaFragment {
	/**
	 * Used as the log tag for lifecycle messages.
	 */
	public static String TAG = CordovaFragment.class.getSimpleName();
	/**
	 * Filled by loadConfig together with launchUrl and pluginEntries, and passed to the engine and
	 * web view in init.
	 */
	protected CordovaPreferences preferences;
	protected String launchUrl;
	protected CordovaInterfaceImpl cordovaInterface;
	protected ArrayList<PluginEntry> pluginEntries;
	/**
	 * Stays null until init succeeds, and every lifecycle forwarder checks it. removeCordovView
	 * sets it back to null, so the next loadUrl or event rebuilds it.
	 */
	protected CordovaWebView appView;
	protected Button backButton ;
	protected TextView titleTextView ;
	protected TextView closeTextView ;
	protected LinearLayout loadLayout;
	protected LinearLayout contentLayout;
	protected LinearLayout netnotdate;
	/**
	 * URL of the last page that finished loading; the retry panel and onResume reload it.
	 */
	protected String refreshUrl;
	/**
	 * Set by OnParentPageRefreshEvent and cleared by OnParentPageRefreshClearEvent, which onResume
	 * posts itself after reloading.
	 */
	private boolean needRefresh = false;
	
	protected boolean isSoftKeyBoardShow = false;//输入法是否显示
	protected boolean lastSoftKeyBoardStatus = false;//上次软键盘的状态 -true 显示过软键盘
	/**
	 * Millisecond timestamp of the moment the keyboard was seen closing; 0 means there is nothing
	 * to compare against.
	 */
	protected long softKeyBoardHidenTime = 0;
	/**
	 * Refreshed from the "KeepRunning" preference on every loadUrl, and handed to the web view on
	 * pause and resume.
	 */
	protected boolean keepRunning = true;
	
	@Override
	// 新建时调用的函数
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The interface must exist before restoreInstanceState can give it the saved plugin state.
		cordovaInterface = makeCordovaInterface();
		if (savedInstanceState != null) {
			cordovaInterface.restoreInstanceState(savedInstanceState);
		}
		// Registration lets the onEventMainThread methods below receive bus events; onDestroy
		// unregisters.
		EventControler.getDefault().register(this);
		
		
	}

	// 新建显示view时调用的函数
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Config is parsed only once per instance, so a recreated view reuses the existing
		// preferences.
		if (preferences == null) {
			loadConfig();
		}
		final View rootView = inflater.inflate(R.layout.cordovafragmentlayout, null);
		
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// 根据可见区域高度判断软键盘是否弹出
				Rect r = new Rect();  
				rootView.getWindowVisibleDisplayFrame(r);
				
				// Hidden height is the root view height minus the visible frame. For example, a
				// root of 1920 with a visible frame from 0 to 1100 gives 820, which exceeds 100,
				// so the keyboard counts as shown. A status bar alone (frame from 60 to 1920)
				// gives 60 and does not count.
				int height = rootView.getRootView().getHeight()-(r.bottom-r.top);  
				if(height>100)
				{
					isSoftKeyBoardShow = true;
					lastSoftKeyBoardStatus = false;
					softKeyBoardHidenTime = 0;
				}else
				{
					// The close time is recorded only on a shown-to-hidden transition, which is
					// what isCanBack compares against.
					if(isSoftKeyBoardShow)
					{
						lastSoftKeyBoardStatus = true;
						softKeyBoardHidenTime = System.currentTimeMillis();
					}
					isSoftKeyBoardShow = false;
				}
			}
			
		});
		initView(rootView);
		return rootView;

	}

	protected void loadConfig() {
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(getActivity());
		preferences = parser.getPreferences();
		// Intent extras are layered onto the parsed preferences so that the caller can override
		// config values.
		preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
		launchUrl = parser.getLaunchUrl();
		pluginEntries = parser.getPluginEntries();
		// Publishes this parser globally so that Cordova code reading Config sees the same
		// settings.
		Config.parser = parser;
	}

	private void initView(View view) {
		backButton =  (Button) view.findViewById(R.id.custom_return);
		titleTextView =  (TextView) view.findViewById(R.id.custom_title);
		closeTextView =  (TextView) view.findViewById(R.id.custom_return_home);
		contentLayout = (LinearLayout) view.findViewById(R.id.cordovacontent);
		loadLayout = (LinearLayout) view.findViewById(R.id.cordovacontentloading);
		netnotdate = (LinearLayout) view.findViewById(R.id.netnotdate);
		// Tapping the no-network panel shows the loading view and reloads refreshUrl; if nothing
		// has loaded yet, loadUrl falls back to launchUrl.
		netnotdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				netnotdate.setVisibility(View.GONE);
				loadUrl(refreshUrl);
			}

		});
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CordovaFragment.this.onBackPressed();
			}

		});
		closeTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Closes the hosting activity directly, skipping any web history, after the voice
				// announcement is told to close.
				stopVoiceAnnouncement();//隐藏语音播报控件
				getActivity().finish();
			}

		});
		// Called last, so that subclasses can adjust views that are already bound.
		specialUIDeal();
	}

	@Override
	public void showWebViewTitle(String title) {
		if (titleTextView != null && !TextUtils.isEmpty(title)) {
			// A title containing empty HTML markup is replaced with a fixed "page not found" text
			// instead of being shown raw.
			if(title.contains("<html><head></head><body></body></html>")){//解决标题为英文htmlcode标签问题
				titleTextView.setText("找不到网页");
			}else{
				titleTextView.setText(title);
			}
			
		}
	}

	public String analysisTitleFromUrl(String url) {
		String title = null;
		Uri uri;
		if (url != null) {
			uri = Uri.parse(url);
			Set<String> queryParameterNames = UriEncoder
					.getQueryParameterNames(uri);
			if (queryParameterNames != null) {
				Iterator<String> iterator = queryParameterNames.iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (!TextUtils.isEmpty(key)
							&& key.trim().equals("title")) {
						title = uri.getQueryParameter(key);
						return title;
					}
				}
			}
		}
		return title;
	}

	/**
	 * Initialize webview.
	 */
	protected void init() {
		// makeWebView returns null when no engine can be created; then nothing is built and
		// appView stays null.
		appView = makeWebView();
		if(appView != null){
			createViews();

			// A web view that is already initialized keeps its plugins and preferences.
			if (!appView.isInitialized()) {
				appView.init(cordovaInterface, pluginEntries, preferences);
			}
			// Runs after init so that the plugin manager passed in already exists.
			cordovaInterface.onCordovaInit(appView.getPluginManager());
		}
		
	}

	/**
	 * Create the Cordova application views.
	 */
	protected void createViews() {

		// Gives the web view a fixed id.
		appView.getView().setId(100);
		appView.getView().setLayoutParams(
				new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		contentLayout.addView(appView.getView());

		// The background colour is applied only when the preference is present, so the BLACK
		// default is reached only if the stored value cannot be read.
		if (preferences.contains("BackgroundColor")) {
			int backgroundColor = preferences.getInteger("BackgroundColor",
					Color.BLACK);
			// Background of activity:
			appView.getView().setBackgroundColor(backgroundColor);
		}
		appView.getView().requestFocusFromTouch();
		
		// Routes page-finished callbacks to the listener built by getWebViewLoadResult.
		appView.setWebViewLoadResult(getWebViewLoadResult());
		
	}
	
	/**
	 * Empty hook run at the end of initView for subclasses to override.
	 */
	public void specialUIDeal(){
		
	}
	

	public IWebViewLoadResult getWebViewLoadResult() {
		return new IWebViewLoadResult() {

			@Override
			public void onReceivedError(int errorCode, String description,String failingUrl) {

			}

			@Override
			public void onPageFinishedLoading(WebView webView, String url) {
				
				// Remembered so that the retry panel and onResume can reload the current page.
				refreshUrl = url;
				String innerTitle = webView.getTitle();
				// A page title that appears inside its own URL, as when a page has no title tag,
				// is blanked so that the title bar keeps its previous text.
				if (innerTitle != null && url.contains(innerTitle)) {
					innerTitle = "";
				}
				// 通过界面上的TextView显示网页标题
				if (titleTextView != null && !TextUtils.isEmpty(innerTitle)) {
					titleTextView.setText(innerTitle);
				}

			}
		};
	}

	/**
	 * Construct the default web view object.
	 */
	protected CordovaWebView makeWebView() {
		CordovaWebViewEngine engine= makeWebViewEngine();
		if(engine != null){
			// The web view's own back handling is routed to onBackPressed, so keyboard checks and
			// history apply there too.
			return new CordovaWebViewImpl(makeWebViewEngine(),new BackHandledInterface() {
	            @Override
	            public void back() {
	            	onBackPressed();
	            }
	        });
		}
		return null;
	}

	/**
	 * 重载此方法处理返回按钮
	 */
	protected void onBackPressed() {

		// isCanBack swallows the press while the keyboard is open or has just closed.
		if (isCanBack()) {
			boolean canBack = false;
			if(appView != null){
				canBack = appView.canGoBack();
			}
			if (canBack) {
				appView.goBack();
			} else {
				// With no web history left, the press closes the hosting activity.
				getActivity().finish();
			}
		}
	}
	
	protected boolean isCanBack()
	{
		// An open keyboard is hidden and the press is consumed; the reset state keeps the next
		// press from being swallowed as well.
		if(isSoftKeyBoardShow)
		{
			lastSoftKeyBoardStatus = false;
			softKeyBoardHidenTime = 0;
			hideSoftInputMethod(getActivity()) ;
			return false;
		}
		if(lastSoftKeyBoardStatus)
		{
			long curTime = System.currentTimeMillis();
			// A press within 200 ms of the keyboard closing is taken as the same gesture and is
			// ignored once. For example, hidden at t=1000 and pressed at 1150 gives 150, so it
			// returns false; a press at 1250 returns true.
			if(curTime - softKeyBoardHidenTime < 200)
			{
				lastSoftKeyBoardStatus = false;
				softKeyBoardHidenTime = 0;
				return false;
			}
		}
		
		return true;
	}
	
	 /**
	  * The context must be an Activity because it is cast. The method returns early for null or
	  * when no view has focus.
	  */
	 public static void hideSoftInputMethod(Context con) {
			//任意地方隐藏虚拟键盘
			if(con != null)
			{
				if(((Activity)con).getCurrentFocus() == null)
					return;
			}else
			{
				return;
			}
			InputMethodManager imm = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder binder = ((Activity)con).getCurrentFocus().getWindowToken();
			if(binder != null)
			{
				// HIDE_NOT_ALWAYS lets the system keep a keyboard that the user opened explicitly.
				imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}


	/**
	 * Construct the default web view engine.
	 */
	protected CordovaWebViewEngine makeWebViewEngine() {
		return CordovaWebViewImpl.createEngine(getActivity(), preferences);
	}

	
	protected CordovaInterfaceImpl makeCordovaInterface() {
		// Messages that Cordova posts through the interface, such as "onReceivedError" and "exit",
		// reach this fragment's onMessage.
		return new CordovaInterfaceImpl(getActivity()) {
			@Override
			public Object onMessage(String id, Object data) {
				return CordovaFragment.this.onMessage(id, data);
			}
		};
	}

	/**
	 * 加载的URL
	 */
	@Override
	public void loadUrl(final String url) {
		// Returns quietly once the fragment is detached or its activity is finishing.
		if (this == null || getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// The web view is created and touched only on the UI thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(appView == null)
				{
					// Lazy creation means the first loadUrl builds the web view.
					init();
				}
				
				if (appView != null) {
					keepRunning = preferences.getBoolean("KeepRunning", true);
					// An empty or null URL loads launchUrl from config. Any other URL first clears
					// the web view cache.
					if (TextUtils.isEmpty(url))
						appView.loadUrlIntoView(launchUrl, true);
					else {
						appView.clearCache();
						appView.loadUrlIntoView(url, true);
					}
				}

			}
		});
	}

	/**
	 * 页面错误处理
	 */
	public void onReceivedError(final int errorCode, final String description,
			final String failingUrl) {
		// Optional "errorUrl" preference naming a page to show instead of the no-network panel.
		final String errorUrl = preferences.getString("errorUrl", null);
		if (this == null || getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// Load URL that we specify will be loaded if there is error loading
		// app,
		// check for infinite loops if error page doesn't exist.
		if ((errorUrl != null) && !(failingUrl.equals(errorUrl)) && (appView != null)) {

			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					if (appView != null) {
						appView.showWebPage(errorUrl, false, true, null);
					}
				}
			});
		} else {
			// 非域名解析失败时显示无网络页面
			final boolean exit = !(errorCode == WebViewClient.ERROR_HOST_LOOKUP);
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					if (exit) {
						if (appView != null) {
							appView.getView().setVisibility(View.GONE);
						}
						loadLayout.setVisibility(View.GONE);
						contentLayout.setVisibility(View.GONE);
						netnotdate.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Shows a non-cancelable dialog whose single button dismisses it and finishes the activity
	 * when exit is true. If building the dialog throws, the activity is finished anyway.
	 */
	public void displayError(final String title, final String message,
			final String button, final boolean exit) {
		final Activity me = getActivity();
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					AlertDialog.Builder dlg = new AlertDialog.Builder(me);
					dlg.setMessage(message);
					dlg.setTitle(title);
					dlg.setCancelable(false);
					dlg.setPositiveButton(button,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									if (exit) {
										getActivity().finish();
									}
								}
							});
					dlg.create();
					dlg.show();
				} catch (Exception e) {
					getActivity().finish();
				}
			}
		});
	}

	/**
	 * Handles "onReceivedError", whose data must be a JSONObject with errorCode, description and
	 * url, and "exit", which finishes the activity. It returns null for every id.
	 */
	public Object onMessage(String id, Object data) {

		if ("onReceivedError".equals(id)) {
			JSONObject d = (JSONObject) data;
			try {
				this.onReceivedError(d.getInt("errorCode"),
						d.getString("description"), d.getString("url"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("exit".equals(id) && getActivity() != null) {
			getActivity().finish();
		}
		return null;
	}

	@Override
	public void onPause() {
		super.onPause();
		LOG.d(TAG, "Paused the activity.");

		if (this.appView != null) {
			// Send pause event to JavaScript
			boolean keepRunning = this.keepRunning
					|| this.cordovaInterface.activityResultCallback != null;
			this.appView.handlePause(keepRunning);
		}
	}

	@Override
	/**
	 * Passes a new intent on to the web view.
	 */
	public void onNewIntent(Intent intent) {
		if (this.appView != null)
			this.appView.onNewIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		LOG.d(TAG, "Resumed the activity.");
		// The reload is followed by a clear event that this same instance receives, so the refresh
		// happens once per parent request.
		if(needRefresh){
			loadUrl(refreshUrl);
			 EventControler.getDefault().post(new OnParentPageRefreshClearEvent());
		}
		if (this.appView != null) {
			// Calls the page's PageOnShowForOA function on each resume, so the page must define
			// it.
			this.appView.loadUrl("javascript:PageOnShowForOA()");
			this.appView.handleResume(this.keepRunning);
		}

	}

	@Override
	/**
	 * Called when activity is no longer visible to the user.
	 */
	public void onStop() {
		super.onStop();
		LOG.d(TAG, "Stopped the activity.");

		if (this.appView != null) {
			this.appView.handleStop();
		}
	}

	@Override
	/**
	 * Called when activity is becoming visible to the user.
	 */
	public void onStart() {
		super.onStart();
		LOG.d(TAG, "Started the activity.");

		if (this.appView != null) {
			this.appView.handleStart();
		}
	}

	@Override
	public void onDestroy() {
		LOG.d(TAG, "CordovaActivity.onDestroy()");
		super.onDestroy();

		if (this.appView != null) {
			// Cache and history are cleared before handleDestroy releases the web view.
			appView.clearCache();
			appView.clearHistory();
			this.appView.handleDestroy();
		}
		EventControler.getDefault().unregister(this);
	}

	@Override
	public void startActivityForResult(int requestCode) {
		// Only records the request code in the interface; no activity is launched here.
		this.cordovaInterface.setActivityResultRequestCode(requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		LOG.d(TAG, "Incoming Result. Request code = " + requestCode);
		super.onActivityResult(requestCode, resultCode, intent);
		// The interface delivers the result to the plugin that started the activity.
		cordovaInterface.onActivityResult(requestCode, resultCode, intent);
	}
	
	@SuppressWarnings("rawtypes")
	public void onEventMainThread(WebEvent event) {
		// The event's string is loaded as a URL or javascript: call, and a missing web view is
		// built first.
		if(!TextUtils.isEmpty(event.getJsToWeb())){
			if(appView==null)
				init();
			appView.loadUrl(event.getJsToWeb());
		}
    }
	
	@SuppressWarnings("rawtypes")
	public void onEventMainThread(WebEventCordova event) {
		if(!TextUtils.isEmpty(event.getJsToWeb())){
			if(appView==null)
				init();
			appView.loadUrl(event.getJsToWeb());
		}
    }
	
	public void onEventMainThread(SelectPeopleForH5Event event) {
		if (event != null) {
			
			String url = event.getUrl();
			// Only the web view whose view hash code equals the event tag reacts, so other
			// fragments on the bus ignore it.
			if (!TextUtils.isEmpty(url) && appView != null && appView.getView().hashCode() == event.getTag()) {
				appView.loadUrl(url);
			}
		}

	}
	
	public void onEventMainThread(TitleChangeEvent event) {
		if (event != null) {
			String titleStr = event.getTitleStr();
			if (!TextUtils.isEmpty(titleStr)) {
				showWebViewTitle(titleStr);
			}
		}
		
	}
	
	
	/**
	 * Shows the no-network panel in place of the loading and content views.
	 */
	public void onEventMainThread(TimeOutEvent event) {
			loadLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			netnotdate.setVisibility(View.VISIBLE);
	}
	
	
	public void onEventMainThread(OnParentPageRefreshEvent event) {
		if (event != null) {
			needRefresh = true;
		}
	}
	
	public void onEventMainThread(OnParentPageRefreshClearEvent event) {
		if (event != null) {
			needRefresh = false;
		}
	}
	
	/**
	 * 获取Cordova的版本号
	 * @param event
	 */
	public void onEventMainThread(OnGetCordovaVersionToJS event) {
		if (event != null && event.mWebView != null) {
			// 判断事件中的webview是否是当前混合框架的webview
			if (appView == null) {
				init();
			} else if (event.mWebView.equals(appView.getView())) {
				String localVersion = CordovaVersionUtil.getVersion("www", ComAddressUtil.SD_FORMAL);
				 // The version string is embedded in single quotes as the argument of
				 // setCurrentLocalVersion.
				 appView.loadUrl("javascript:setCurrentLocalVersion(" + "'" + localVersion + "')");
			}
		}
	}
	
	/**
	 * h5页面关闭的回调
	 * @param event
	 */
	public void onEventMainThread(CordovaRefreshEvent event) {
		if ((event != null) && (event.isClosed())) {
			if(appView == null)
			{
				init();
			}else{
				if (event.isClosed()) {
					// Notifies the page through its finishReadCallback function.
					appView.loadUrl("javascript:finishReadCallback()");
				}
			}
		}
	}
	
	/**
	 * h5页面关闭的回调
	 * @param event
	 */
	public void onEventMainThread(CordovaRefreshToFileEditEvent event) {
		if ((event != null) && (event.isClosed())) {
			if(appView == null)
			{
				init();
			}else{
				// A non-empty result is passed, quoted, to the page's getFileEditStatus function.
				if (event.isClosed() && !TextUtils.isEmpty(event.getResult())) {
					// 文件锁编辑
					appView.loadUrl("javascript:getFileEditStatus(" + "'" + event.getResult() + "')");
				}
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu) {
		// Menu callbacks are posted to all plugins by message name, and only once the web view
		// exists.
		if (this.appView != null)
			this.appView.getPluginManager().postMessage("onCreateOptionsMenu",
					menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		if (this.appView != null)
			this.appView.getPluginManager().postMessage("onPrepareOptionsMenu",
					menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (this.appView != null)
			this.appView.getPluginManager().postMessage("onOptionsItemSelected",
					item);
		// Returns true whether or not a plugin handled the item.
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Plugin state is saved into the bundle before the superclass adds its own.
		cordovaInterface.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.appView == null) {
			return;
		}
		PluginManager pm = this.appView.getPluginManager();
		if (pm != null) {
			pm.onConfigurationChanged(newConfig);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    try
	    {
	        // Forwards the grant results to the plugin that asked for them; a JSONException from
	        // that plugin is only logged.
	        this.cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
	    }
	    catch (JSONException e)
	    {
	    	LOG.d(TAG, "JSONException: Parameters fed into the method are not valid");
	        e.printStackTrace();
	    }

	}
	protected BackHandledInterface mBackHandledInterface;

    public BackHandledInterface getBackHandledInterface() {
        return mBackHandledInterface;
    }

    public void setBackHandledInterface(BackHandledInterface mBackHandledInterface) {
        this.mBackHandledInterface = mBackHandledInterface;
    }
    
    private void stopVoiceAnnouncement() {
		IVoiceControllerInterface mIgetYozoController = null;
		// Looks up the voice component at run time; the close event is posted only when an
		// implementation is found.
		mIgetYozoController = (IVoiceControllerInterface) ImplerControl
				.getInstance().getImpl("VoiceAnnouncementComponent",
						"IVoiceControllerInterface", null);
		if (mIgetYozoController != null) {
			ClickCloseBtnEvent clickCloseBtnEvent = new ClickCloseBtnEvent();
			clickCloseBtnEvent.setClosed(true);
			EventControler.getDefault().post(clickCloseBtnEvent);
		}
	}
    
    /**
     * Detaches the web view from the layout and drops the reference, so the next loadUrl or event
     * builds a fresh one through init.
     */
    protected void removeCordovView(){
    	contentLayout.removeAllViews();
		appView = null;
    }
}
