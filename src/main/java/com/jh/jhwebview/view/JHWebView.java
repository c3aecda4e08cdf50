/*
 * Wraps an Android WebView in a LinearLayout with overlays for load errors and login, and forwards
 * loads and history calls to the inner WebView. init inflates the layout into this view, registers
 * with EventControler and hands the WebView, layouts and progress bar to JHWebViewManager. Loads
 * are rewritten from http to https first, and only loadUrl(String) adds the ApplicationContext
 * header. Posted events drive the view: a WebEvent script runs in the page, and a
 * WebReceivedErrorEvent blanks the page and shows the retry overlay. Hook lists and callbacks are
 * only held here for other code to read.
 */
package com.jh.jhwebview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.jh.jhwebview.interfaces.IJHWebviewCallback;
import com.jh.jhwebview.morebutton.MoreButtonHelper;
import com.jh.jhwebview.utils.JHWebViewManager;
import com.jh.jhwebview.webgoback.IGoBackToNativePage;
import com.jh.log.Logger;
import com.jh.net.NetworkUtils;
import com.jh.webviewinterface.event.RefrshJHWebEvent;
import com.jh.webviewinterface.interfaces.IAddJsInterface;
import com.jh.webviewinterface.interfaces.IMoreButtonItemView;
import com.jh.webviewinterface.interfaces.IOnBackPressed;
import com.jh.webviewinterface.interfaces.IPageFinished;
import com.jh.webviewinterface.interfaces.IReplaceRightView;
import com.jh.webviewinterface.interfaces.IShouldOverrideUrlLoading;
import com.pelmedor.commonlib.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JHWebView extends LinearLayout {
	private WebView mWebView;
	private View nonVideoLayout;
	private View videoLayout;
	private IJHWebviewCallback jhWebviewCallback;
	private MoreButtonHelper mMoreButtonHelper;
	/**
	 * These hook lists are only stored and returned by this class; none is read here.
	 */
	public List<IMoreButtonItemView> moreButtonItemViews;//更多按钮列表
	public List<IOnBackPressed> backOperations;
	public List<IShouldOverrideUrlLoading> shoudOvers;
	public List<IPageFinished> pageFinisheds;
	public List<IAddJsInterface> addjsInterfaces;
	public List<IReplaceRightView> rightViews;
	/**
	 * Set only through setDestroy and returned by destroy(); destroyView does not touch it.
	 */
	private boolean destroyed;
	private View custom_content_loading_state;
	private View custom_need_login;
	private ProgressBar mProgressBar;	
	private Button btn_login;
	
	private String tag;
	private String mainUrl;
	private Context context;
	private HashMap<String, String> urlLongDataMap = new HashMap<String, String>();

	private IGoBackToNativePage mIGoBackToNativePage;


	/**
	 * Sent only by loadUrl(String); filled once in init.
	 */
	Map<String, String> extraHeaders = new HashMap<String, String>();
	
	private JHWebViewManager jhWebViewManager ;
	
	public void setMselectSystemPhotoInterface(
			SelectSystemPhotoInterface mselectSystemPhotoInterface) {
		// Skipped when init failed before the manager was created.
		if(jhWebViewManager != null)
		jhWebViewManager.setMselectSystemPhotoInterface(mselectSystemPhotoInterface);
	}

    public JHWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public JHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    @SuppressLint("NewApi")
	public JHWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }
    /**
     * Order matters: the layout is inflated with attachToRoot true before findViewById on this
     * view can find the overlays, and the manager gets the views only after they are found. Any
     * exception is logged and swallowed, leaving the later views unset.
     */
    private void init() {   	 
        try {
        	// Lets onEventMainThread receive WebEvent and WebReceivedErrorEvent; undone in
        	// onDetachedFromWindow.
        	EventControler.getDefault().register(this);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.webviewpowebviewlayout, JHWebView.this, true);
            mWebView = (WebView) view.findViewById(R.id.webviewpo_webview);
            mProgressBar = (ProgressBar) view.findViewById(R.id.webProgress);
            nonVideoLayout = findViewById(R.id.nonVideoLayout);
            custom_content_loading_state = findViewById(R.id.custom_content_loading_state);
            custom_content_loading_state.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View v) {
					// Retry hides the overlay and posts a refresh event instead of reloading here,
					// leaving the reload to the RefrshJHWebEvent handler.
					if(mWebView != null){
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
					// Login is started with the application context, not this view's context.
					LoginActivity.startLogin(AppSystem.getInstance().getContext());
				}
			});
            videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
            // The encoded context is read once at construction and kept in the map, so later
            // changes to it are not sent.
            extraHeaders.put("ApplicationContext", ContextDTO.getEncodedString());
            jhWebViewManager = new JHWebViewManager();

            jhWebViewManager.initWebView(mWebView, nonVideoLayout, videoLayout, JHWebView.this, mProgressBar);
        } catch (Exception e) {
            Logger log = Logger.getLogger(JHWebView.class, "JHWebView");
            log.error(e.getMessage(), "Error inflating JHWebView", true);
        }
    }
    
	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();
	    EventControler.getDefault().unregister(this);
		
	}
    /**
     * 显示隐藏需要登录的view
     */
    public void showLoginView() {
        custom_need_login.setVisibility(View.VISIBLE);
    }

    public void hideLoginView() {
    	custom_need_login.setVisibility(View.GONE);
    }
    /**
     * 网页加载出错的时候显示
     */
    public void showLoadingState(){
    	custom_content_loading_state.setVisibility(View.VISIBLE);
    }
    public void hideLoadingState(){
    	custom_content_loading_state.setVisibility(View.GONE);
    }
    
	/**
	 * Returns to the first history entry in one step: with current index 3 the offset is -3,
	 * landing on entry 0. Nothing happens without back history.
	 */
	public void goBackFirstUrl() {
		if (canGoBack()) {
			hideLoadingState();
			mWebView.goBackOrForward(-mWebView.copyBackForwardList().getCurrentIndex());
		}
	}
	

	/**
	 * Cookies are synced only when the parsed host equals the fixed host in the check or is a
	 * subdomain of it; the leading dot in the suffix test stops hosts that merely end with the
	 * same letters from matching. An empty url skips the cookie step.
	 */
	public void loadUrl(String url) {
		url = NetworkUtils.replaceHttpToHttps(url);	
		String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
		if (host != null && (host.equals("webhost.example") || host.endsWith(".webhost.example"))) {
			CookieUtil.syncCookie(context, url, false);
		}
		mWebView.loadUrl(url,extraHeaders);
	} 
	
	public void setBackgroundResource(int mBgId) {
		mWebView.setBackgroundResource(mBgId);
	} 
	public void loadUrlNoHeaders(String url) {
		url = NetworkUtils.replaceHttpToHttps(url);		
		mWebView.loadUrl(url);
	} 
	public void loadUrl(String url,Map<String, String> additionalHttpHeaders) {
		url = NetworkUtils.replaceHttpToHttps(url);		
		mWebView.loadUrl(url,additionalHttpHeaders);
	}
	
	public void loadData(String data, String mimeType, String encoding) {
		mWebView.loadData(data, mimeType, encoding);
	}
	
	public void loadDataWithBaseURL(String baseUrl, String data,
            String mimeType, String encoding, String historyUrl) {
		baseUrl = NetworkUtils.replaceHttpToHttps(baseUrl);		
		historyUrl = NetworkUtils.replaceHttpToHttps(historyUrl);
		mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}
	
	/**
	 * Runs only while the WebView is attached; it is detached, destroyed and the field cleared,
	 * after which the null-checked members (the event handlers and goBackOrFinish) still work.
	 */
	public void destroyView(){
		if (mWebView != null && mWebView.getParent() != null) {   
		      ((ViewGroup) mWebView.getParent()).removeView(mWebView);   
		      mWebView.destroy();   
		      mWebView = null;   
		    } 
	}
	
	/**
	 * Returns the flag from setDestroy, not whether destroyView ran.
	 */
	public boolean destroy(){
		return destroyed;
	}
	public void setDestroy(boolean destroy) {
		this.destroyed = destroy;
	}
	public void setJhWebviewCallback(IJHWebviewCallback jhWebviewCallback) {
		this.jhWebviewCallback = jhWebviewCallback;
	}
	public IJHWebviewCallback getJhWebviewCallback() {
		return jhWebviewCallback;
	}
	public void addJavascriptInterface(Object obj,String interfaceName){
		mWebView.addJavascriptInterface(obj,interfaceName);
	}
	public String getTitle() {
		return mWebView.getTitle();
	}
	public boolean canGoBack() {
		return mWebView.canGoBack();
	}
	public void goBack() {
		hideLoadingState();//防止出现网页加载出错界面
		mWebView.goBack();
	}	
	public List<IOnBackPressed> getBackOperations() {
		return backOperations;
	}
	public void setBackOperations(List<IOnBackPressed> backOperations) {
		this.backOperations = backOperations;
	}
	public List<IShouldOverrideUrlLoading> getShoudOvers() {
		return shoudOvers;
	}
	public void setShoudOvers(List<IShouldOverrideUrlLoading> shoudOvers) {
		this.shoudOvers = shoudOvers;
	}
	public List<IPageFinished> getPageFinisheds() {
		return pageFinisheds;
	}
	public void setPageFinisheds(List<IPageFinished> pageFinisheds) {
		this.pageFinisheds = pageFinisheds;
	}	
	
	public String getCurrentUrl(){
		return mWebView.getUrl();
	}

	public List<IAddJsInterface> getAddjsInterfaces() {
		return addjsInterfaces;
	}
	public void setAddjsInterfaces(List<IAddJsInterface> addjsInterfaces) {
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
	/**
	 * Runs the javascript: URL built by VideoControl.setResult in the current page; empty scripts
	 * and a cleared WebView are skipped.
	 */
	public void onEventMainThread(WebEvent event){
		if(mWebView != null && !TextUtils.isEmpty(event.getJsToWeb())){			
			mWebView.loadUrl(event.getJsToWeb());
		}
	}
	
	/**
	 * Clears the page title and body by script, then shows the retry overlay so the failed page
	 * stays hidden.
	 */
	public void onEventMainThread(WebReceivedErrorEvent event){
		if (mWebView == null) {
			return;
		}
		mWebView.loadUrl("javascript:document.title.innerText='';document.body.innerHTML='';");
		showLoadingState();
	}
	public void clearCache(boolean clannUp) {
		mWebView.clearCache(clannUp);
		
	}
	public void clearHistory() {
		mWebView.clearHistory();
		
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getMainUrl() {
		return mainUrl;
	}
	/**
	 * Stored after the http-to-https rewrite, so getMainUrl returns the rewritten form.
	 */
	public void setMainUrl(String mainUrl) {
		mainUrl = NetworkUtils.replaceHttpToHttps(mainUrl);	
		this.mainUrl = mainUrl;
	}
	
	/**
	 * 从网页返回至原生页面
	 */
	public void goBackToNativePage() {
		// History is cleared before the callback runs; without a callback only the history is
		// lost.
		clearHistory();
		if (null != mIGoBackToNativePage) {
			mIGoBackToNativePage.goBackToNativePage();
		}
	}

	/**
	 * 回退，或关闭页面
	 */
	public void goBackOrFinish() {
		// Steps back in WebView history when possible, otherwise finishes the host, which relies
		// on the construction context being an Activity.
		if (null != mWebView) {
			if (mWebView.canGoBack()) {
				mWebView.goBack(); 
			} else {
				if (null != context) {
					((Activity)context).finish();
				}
			}
		}
	}

	public void setIGoBackToNativePage(IGoBackToNativePage callback) {
		mIGoBackToNativePage = callback;
	}

	public MoreButtonHelper getMoreButtonHelper() {
		return mMoreButtonHelper;
	}
	public void setMoreButtonHelper(MoreButtonHelper mMoreButtonHelper) {
		this.mMoreButtonHelper = mMoreButtonHelper;
	}
	
	/**
	 * Reading removes the entry, so each value stored by setTempLongData is returned once and a
	 * second read of that tag gives null.
	 */
	public String getTempLongDataByTag(String tag) {
		return urlLongDataMap.remove(tag);
	}
	
	/**
     * 按tag暂存长文本内容，可通过getTempLongDataByTag取出（取出后即移除）。
     * @param tag  标示存入内容的key值
     * @param longValue
     */
	public void setTempLongData(String tag,String longValue){
		this.urlLongDataMap.put(tag, longValue);
    }
	
	/**
	 * 通过二维码打开H5
	 */
	public void loadQrH5Url(String url){
		// Hands QR-opened URLs to the manager; this method applies no https rewrite or header
		// itself.
		jhWebViewManager.loadQrH5Url(url);
	}
}
