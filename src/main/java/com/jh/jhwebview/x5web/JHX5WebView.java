/*
 * Wraps an X5 WebView in a layout that also holds a progress bar, a login prompt, a tap-to-retry
 * loading-state overlay and video containers. Loading, history and script calls go to the inner
 * WebView. init() inflates the layout and hands the views to a JHX5WebViewManager, and every other
 * method relies on that having worked; if inflation throws, the error is only logged and the view
 * fields stay null. While attached to a window, the view is registered on EventControler, so
 * WebEvent and WebReceivedErrorEvent posts reach its onEventMainThread handlers. loadUrl,
 * loadUrlNoHeaders, loadDataWithBaseURL and setMainUrl first pass URLs through
 * NetworkUtils.replaceHttpToHttps; loadData and the event handlers do not.
 */
package com.jh.jhwebview.x5web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.common.utils.CookieUtil;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.event.WebEvent;
import com.jh.jhwebview.event.WebReceivedErrorEvent;
import com.jh.jhwebview.fragment.SelectSystemPhotoInterface;
import com.jh.jhwebview.morebutton.MoreButtonHelper;
import com.jh.jhwebview.webgoback.IGoBackToNativePage;
import com.jh.log.Logger;
import com.jh.net.NetworkUtils;
import com.jh.webviewinterface.event.RefrshJHWebEvent;
import com.jh.webviewinterface.interfaces.IAddJsX5Interface;
import com.jh.webviewinterface.interfaces.IMoreButtonItemView;
import com.jh.webviewinterface.interfaces.IOnBackPressed;
import com.jh.webviewinterface.interfaces.IPageX5Finished;
import com.jh.webviewinterface.interfaces.IReplaceRightView;
import com.jh.webviewinterface.interfaces.IShouldOverrideUrlX5Loading;
import com.pelmedor.commonlib.R;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts an X5 WebView with a progress bar, a login prompt, a loading-state overlay and video
 * layouts. It registers itself with EventControler when attached to the window and unregisters
 * when detached from the window.
 */
public class JHX5WebView extends LinearLayout {
	// 后退的操作
	public List<IOnBackPressed> backOperations;
	// 拦截跳转页面的操作
	public List<IShouldOverrideUrlX5Loading> shoudOvers;
	// 自定义右边的按钮
	public List<IReplaceRightView> rightViews;
	// 扩展js接口
	public List<IAddJsX5Interface> addjsInterfaces;
	// 跳转页面完成
	public List<IPageX5Finished> pageFinisheds;

	// 更多按钮定制item
	public List<IMoreButtonItemView> moreButtonItemViews;
	// 需求登录的时候
	private View custom_need_login;
	// 加载状态view
	private View custom_content_loading_state;

	private ProgressBar mProgressBar;
	/**
	 * Inner X5 WebView that every load, history and script call goes to; it is null if init()
	 * failed before the lookup.
	 */
	private WebView mWebView;

	private Button btn_login;
	private View nonVideoLayout; // 全屏时视频加载view
	/**
	 * Container handed to the manager together with nonVideoLayout; init() casts it to ViewGroup
	 * but it is stored as a plain View.
	 */
	private View videoLayout;

	/**
	 * Plain flag that only setDestroy writes and destroy() reads; destroyView() does not touch it.
	 */
	private boolean destroyed;

	/**
	 * Created at the end of init() and given the WebView, both video layouts, this view and the
	 * progress bar; photo selection and QR loads are forwarded to it.
	 */
	private JHX5WebViewManager jhWebViewManager;

	/**
	 * Constructor context; goBackOrFinish casts it to Activity to finish the screen, while init()
	 * uses getContext() instead.
	 */
	private Context context;

	private IJHX5WebviewCallback jhWebviewCallback;

	/**
	 * Filled once in init() with the ApplicationContext header. Only the one-argument loadUrl
	 * sends it; loadUrlNoHeaders and the two-argument overload do not.
	 */
	Map<String, String> extraHeaders = new HashMap<String, String>();

	private IGoBackToNativePage mIGoBackToNativePage;

	// 更多按钮帮助类，用于动态设置title、分享图标、分享信息等
	private MoreButtonHelper mMoreButtonHelper;

	// 标记
	private String tag;

	// 主地址
	private String mainUrl;
	/**
	 * One-time handoff store keyed by tag: setTempLongData puts a value and getTempLongDataByTag
	 * removes it, so a second read of the same tag returns null.
	 */
	private HashMap<String, String> urlLongDataMap = new HashMap<>();

	public JHX5WebView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public JHX5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@SuppressLint("NewApi")
	public JHX5WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Does nothing when init() failed and the manager was never created.
	 */
	public void setMselectSystemPhotoInterface(SelectSystemPhotoInterface mselectSystemPhotoInterface){
		if(jhWebViewManager !=null){
			jhWebViewManager.setMselectSystemPhotoInterface(mselectSystemPhotoInterface);
		}
	}

	/**
	 * Inflates with attachToRoot true, so the layout's views become children of this LinearLayout.
	 * It then looks up the views, wires the two click listeners, builds the header map and sets up
	 * the manager last, once all the views it needs exist. Any exception along the way is logged
	 * and swallowed.
	 */
	private void init() {

		try {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View view = inflater.inflate(R.layout.webviewpowebviewlayout_x5, this, true);
			mWebView = (WebView) view.findViewById(R.id.webviewpo_webview);
			mProgressBar = (ProgressBar) view.findViewById(R.id.webProgress);
			nonVideoLayout = findViewById(R.id.nonVideoLayout);
			custom_content_loading_state = findViewById(R.id.custom_content_loading_state);
			// Tapping the overlay hides it and posts RefrshJHWebEvent; nothing here reloads
			// directly, so the reload depends on whichever subscriber handles that event.
			custom_content_loading_state.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mWebView != null) {
					    hideLoadingState();
                        RefrshJHWebEvent event = new RefrshJHWebEvent();
                        EventControler.getDefault().post(event);
					}
				}
			});
			custom_need_login = findViewById(R.id.custom_need_login);
			btn_login = (Button) findViewById(R.id.btn_login);
			btn_login.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Starts login with the application-wide context from AppSystem, not with this
					// view's context.
					LoginActivity.startLogin(AppSystem.getInstance()
							.getContext());
				}
			});

			videoLayout = (ViewGroup) this.findViewById(R.id.videoLayout);

			// The encoded value is read once here and reused for every later loadUrl(String) call.
			extraHeaders
					.put("ApplicationContext", ContextDTO.getEncodedString());

			jhWebViewManager = new JHX5WebViewManager();
			jhWebViewManager.initWebView(mWebView, nonVideoLayout, videoLayout,
					this, mProgressBar);

		} catch (Exception e) {
			Logger log = Logger.getLogger(JHX5WebView.class, "JHWebView");
			log.error(e.getMessage(), "Error inflating JHWebView", true);
		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This registration is what lets EventControler deliver events to the onEventMainThread
		// methods; unregistering on detach stops delivery once the view leaves the window.
		EventControler.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventControler.getDefault().unregister(this);
	}

	/**
	 * 显示需求登录view
	 */
	public void showLoginView() {
		custom_need_login.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏需求登录view
	 */
	public void hideLoginView() {
		custom_need_login.setVisibility(View.GONE);
	}

	/**
	 * 显示loading状态view
	 */
	public void showLoadingState() {
		custom_content_loading_state.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏loading状态
	 */
	public void hideLoadingState() {
		custom_content_loading_state.setVisibility(View.GONE);
	}

	/**
	 * 历史里面回退到第一个url
	 */
	public void goBackFirstUrl() {
		// The loading overlay is hidden and the history steps back to its first entry in one move.
		if (canGoBack()) {
			hideLoadingState();
			// getCurrentIndex is the position of the current history entry, so stepping back by
			// its negative lands on entry 0; for example, at index 3 this calls
			// goBackOrForward(-3).
			mWebView.goBackOrForward(-mWebView.copyBackForwardList().getCurrentIndex());
		}
	}

	/**
	 * 加载url
	 * 
	 * @param url
	 */
	public void loadUrl(String url) {
		// The scheme is rewritten first, so both the cookie check below and the load see the final
		// URL.
		url = NetworkUtils.replaceHttpToHttps(url);

		// Cookies are synced only for URLs on the portal host or its subdomains.
		String host = TextUtils.isEmpty(url) ? null : android.net.Uri.parse(url).getHost();
		// The leading dot in the suffix check means a host must be the portal host itself or a
		// real subdomain of it; a host that only ends with the same letters, with no dot in front,
		// does not match.
		if (host != null && (host.equals("corp-portal.example") || host.endsWith(".corp-portal.example"))) {
			CookieUtil.syncCookie(context, url, false);
		}

		mWebView.loadUrl(url, extraHeaders);
	}

	/**
	 * 设置背景图片
	 * 
	 * @param resid
	 */
	@Override
	public void setBackgroundResource(int resid) {
		// Overrides LinearLayout to put the background on the inner WebView, so this layout's own
		// background is left unchanged.
		mWebView.setBackgroundResource(resid);
	}

	/**
	 * 加载url不需要header
	 * 
	 * @param url
	 */
	public void loadUrlNoHeaders(String url) {
		// Sends no extra header and skips the cookie sync that loadUrl(String) does.
		url = NetworkUtils.replaceHttpToHttps(url);

		mWebView.loadUrl(url);
	}

	/**
	 * 加载url
	 * 
	 * @param url
	 * @param additionalHttpHeaders
	 */
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		// The caller's headers replace extraHeaders entirely, and no cookie sync runs.
		url = NetworkUtils.replaceHttpToHttps(url);
		mWebView.loadUrl(url, additionalHttpHeaders);
	}

	/**
	 * 加载一段html
	 * 
	 * @param data
	 *            html内容
	 * @param mimeType
	 *            Content
	 * @param encoding
	 *            utf-8
	 */
	public void loadData(String data, String mimeType, String encoding) {
		mWebView.loadData(data, mimeType, encoding);
	}

	/**
	 * 加载一段html
	 * 
	 * @param baseUrl
	 * @param data
	 *            html内容
	 * @param mimeType
	 *            Content
	 * @param encoding
	 *            utf-8
	 */
	public void loadDataWithBaseURL(String baseUrl, String data,
			String mimeType, String encoding, String historyUrl) {
		// Both URLs are rewritten; the HTML data itself is passed through untouched.
		baseUrl = NetworkUtils.replaceHttpToHttps(baseUrl);
		historyUrl = NetworkUtils.replaceHttpToHttps(historyUrl);

		mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding,
				historyUrl);
	}

	/**
	 * Releases the inner WebView only; the reference stays set and the destroyed flag is
	 * unchanged.
	 */
	public void destroyView() {
		if (mWebView != null) {
			mWebView.destroy();
		}
	}

	/**
	 * Only reports the flag set through setDestroy; it destroys nothing.
	 */
	public boolean destroy() {
		return destroyed;
	}

	public void setDestroy(boolean destroy) {
		destroyed = destroy;
	}

	public void setJhWebviewCallback(IJHX5WebviewCallback jhWebviewCallback) {
		this.jhWebviewCallback = jhWebviewCallback;
	}

	public IJHX5WebviewCallback getJhWebviewCallback() {
		return jhWebviewCallback;
	}

	/**
	 * Page scripts reach obj as a global named interfaceName, per the standard WebView bridge.
	 */
	public void addJavascriptInterface(Object obj, String interfaceName) {
		mWebView.addJavascriptInterface(obj, interfaceName);
	}

	/**
	 * 获取title
	 * 
	 * @return title
	 */
	public String getTitle() {
		return mWebView.getTitle();
	}

	/**
	 * 是否可以回退
	 * 
	 * @return
	 */
	public boolean canGoBack() {
		boolean canGoBack = mWebView.canGoBack();
		return canGoBack;
	}

	/**
	 * 回退，同时去掉加载loading
	 */
	public void goBack() {
		// The overlay is hidden before stepping back, so an overlay left by an earlier load error
		// does not cover the page being returned to.
		hideLoadingState();
		mWebView.goBack();
	}

	/**
	 * The getters and setters hand over the same list instances without copying; this class only
	 * stores them.
	 */
	public List<IOnBackPressed> getBackOperations() {
		return backOperations;
	}

	public void setBackOperations(List<IOnBackPressed> backOperations) {
		this.backOperations = backOperations;
	}

	public List<IShouldOverrideUrlX5Loading> getShoudOvers() {
		return shoudOvers;
	}

	public void setShoudOvers(List<IShouldOverrideUrlX5Loading> shoudOvers) {
		this.shoudOvers = shoudOvers;
	}

	public List<IPageX5Finished> getPageFinisheds() {
		return pageFinisheds;
	}

	public void setPageFinisheds(List<IPageX5Finished> pageFinisheds) {
		this.pageFinisheds = pageFinisheds;
	}

	/**
	 * PaymentX5Control reloads this URL when the wallet asks for a refresh.
	 */
	public String getCurrentUrl() {
		return mWebView.getUrl();
	}

	public List<IAddJsX5Interface> getAddjsInterfaces() {
		return addjsInterfaces;
	}

	public void setAddjsInterfaces(List<IAddJsX5Interface> addjsInterfaces) {
		this.addjsInterfaces = addjsInterfaces;
	}

	public List<IReplaceRightView> getRightViews() {
		return rightViews;
	}

	public void setRightViews(List<IReplaceRightView> rightViews) {
		this.rightViews = rightViews;
	}

	public List<IMoreButtonItemView> getMoreButtonItemViews() {
		return moreButtonItemViews;
	}

	public void setMoreButtonItemViews(
			List<IMoreButtonItemView> moreButtonItemViews) {
		this.moreButtonItemViews = moreButtonItemViews;
	}


    public void onEventMainThread(WebEvent event){
        // A null or empty jsToWeb string, or a missing WebView, is ignored; the string is loaded
        // as is, without the https rewrite.
        if (mWebView !=null && !TextUtils.isEmpty(event.getJsToWeb())) {
            mWebView.loadUrl(event.getJsToWeb());
        }
    }

    public void onEventMainThread(WebReceivedErrorEvent event){
        // Blanks the page title and body by running a javascript: URL, then shows the overlay,
        // whose tap posts the refresh event.
        mWebView.loadUrl("javascript:document.title.innerText='';document.body.innerHTML='';");
        showLoadingState();
    }

	public void clearCache(boolean clearCache) {
		mWebView.clearCache(clearCache);
	}

	public void clearHistory() {
		mWebView.clearHistory();
	}

	/**
	 * Returns this view's own String tag, separate from View's tag storage; setTag(String)
	 * overloads View.setTag(Object), so String arguments land in the field below.
	 */
	@Override
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getMainUrl() {
		return mainUrl;
	}

	public void setMainUrl(String mainUrl) {
		// The URL is only stored after the rewrite; nothing is loaded here.
		mainUrl = NetworkUtils.replaceHttpToHttps(mainUrl);
		this.mainUrl = mainUrl;
	}

	public void goBackToNativePage() {
		// History is cleared before control goes to the callback; with no callback set, only the
		// clearing happens.
		clearHistory();
		if(mIGoBackToNativePage != null) {
			mIGoBackToNativePage.goBackToNativePage();
		}
	}

	public void goBackOrFinish() {
		// Steps back one history entry if it can, or else finishes the hosting Activity; unlike
		// goBack(), it leaves the loading overlay as it is.
		if(mWebView != null) {
			if(mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				if (context != null) {
					((Activity) context).finish();
				}
			}
		}
	}

	/**
	 * 设置H5回退操作
	 * @param callback
	 */
	public void setIGoBackToNativePage(IGoBackToNativePage callback) {
		this.mIGoBackToNativePage = callback;
	}

	/**
	 * 获取更多按钮帮助类，用于设置更多按钮
	 * 
	 * @return
	 */
	public MoreButtonHelper getMoreButtonHelper() {
		return mMoreButtonHelper;
	}

	/**
	 * 设置更多按钮帮助类，用于自定义设置更多按钮及title、分享等信息
	 * 
	 * @param helper
	 */
	public void setMoreButtonHelper(MoreButtonHelper helper) {
		mMoreButtonHelper = helper;
	}

	public String getTempLongDataByTag(String tag){
		// remove() makes each stored value readable once.
		return urlLongDataMap.remove(tag);
	}

	public void setTempLongData(String tag, String longData){
		urlLongDataMap.put(tag, longData);
	}

	public void loadQrH5Url(String url){
		// Handed straight to the manager, with no https rewrite in this class.
		jhWebViewManager.loadQrH5Url(url);
	}
}
