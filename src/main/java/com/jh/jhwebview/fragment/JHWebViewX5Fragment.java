/*
 * Shows a URL in a Tencent X5 webview inside a fragment, with a title bar, back and close buttons,
 * a progress bar and a tap-to-retry error view. onCreateView inflates the layout and reads the
 * JHWebViewData arguments (title and URL). It then wires the buttons and posts a delayed message,
 * and the handler for that message builds and configures the webview, loads the page and syncs
 * cookies. currentUrl is shared state. It starts as the argument URL and is replaced each time a
 * page finishes loading. It is reloaded when the error view is tapped and is used to read a title
 * from the URL's query string. The pending message and the webview are both cleared when the view
 * and the fragment are destroyed.
 */
package com.jh.jhwebview.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.download.UriEncoder;
import com.jh.jhwebview.activity.X5WebView;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 *     描述:通用的jhwebview x5内核子类
 * </p>
 */
public class JHWebViewX5Fragment extends BaseCollectFragment implements View.OnClickListener {

    private View rootView;
    private X5WebView mWebView;
    private LinearLayout jhwebviewzone;
    private JHWebViewData jhWebViewData;
    private TextView return_tv;
    private TextView close_right;
    private TextView title_tv;
    private View custom_content_loading_state;
    private ProgressBar progressBar;
    private String currentUrl;
    /**
     * Message code that triggers webview creation through mHandler.
     */
    public final static int MSG_INIT_UI = 1;
    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates the fragment, so initWebview runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_UI:
                    initWebview();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.normal_web_x5, null);
        // initData must run before initView, because initView reads jhWebViewData for the initial
        // title and URL.
        initData();
        initView();

        return rootView;
    }

    private void initData() {
        Bundle extras = getArguments();
        // Without arguments, or without a value under PASSDATA, jhWebViewData stays null, so no
        // title is set and currentUrl stays null.
        if (extras != null) {
            jhWebViewData = (JHWebViewData) extras.getSerializable(JHWebviewConstants.PASSDATA);
        }
    }

    private void initView() {
        return_tv = rootView.findViewById(R.id.jhwebreturnbt);
        title_tv = rootView.findViewById(R.id.jhwebtitle);
        close_right = rootView.findViewById(R.id.jhwebrightclosebt);
        jhwebviewzone = rootView.findViewById(R.id.jhwebviewzone);
        progressBar = rootView.findViewById(R.id.webProgress);
        custom_content_loading_state = rootView.findViewById(R.id.custom_content_loading_state);
        initBtnListenser();
        if (jhWebViewData != null) {
            if (!TextUtils.isEmpty(jhWebViewData.getTitle())) {
                setTitle(jhWebViewData.getTitle()); //设置页面标题
            }
            currentUrl = jhWebViewData.getUrl(); //获取当前的需要展示的地址
        }

        // The webview is built 10 ms later through the handler rather than inside onCreateView.
        // onDestroyView removes this message in case the view is torn down first.
        mHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    /**
     * 初始化webview
     */
    public void initWebview() {
        // If the fragment is no longer attached when the message arrives, nothing is built and
        // mWebView stays null.
        if (getActivity() != null) {

            // Each run creates a new webview and adds it to jhwebviewzone at full width and
            // height.
            mWebView = new X5WebView(getActivity(), null);
            jhwebviewzone.addView(mWebView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        /* webview的相关设置 */
            WebSettings webSetting = mWebView.getSettings();
            webSetting.setSavePassword(false);
            // File access, JavaScript, DOM storage and geolocation are all switched on for pages
            // loaded here.
            webSetting.setAllowFileAccess(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(false);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            // Long.MAX_VALUE means this code places no size cap on the app cache.
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
            // getDir with mode 0 (private) returns the app's private directory of that name and
            // creates it if it does not exist yet.
            webSetting.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
            webSetting.setDatabasePath(getActivity().getDir("databases", 0).getPath());
            webSetting.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0)
                    .getPath());
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

            //设置webview的默认状态
            mWebView.setWebChromeClient(new WebChromeClient() {

                /**
                 *  收到网页标题时更新标题
                 * @param title
                 */
                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                    // A page title goes through setTitle. An empty title falls back to the "title"
                    // parameter in currentUrl.
                    setTitle(title);

                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // newProgress ranges from 0 to 100 and drives the progress bar directly.
                    progressBar.setProgress(newProgress);
                }
            });

            //设置webviewclient
            mWebView.setWebViewClient(new WebViewClient() {

                /**
                 * 防止加载网页时调起系统浏览器
                 */
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL in the same webview and returning true keeps every
                    // navigation in this webview's history, which the back button walks with
                    // canGoBack and goBack.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                        String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    //加载出错
                    mWebView.loadUrl("javascript:document.title.innerText='';document.body.innerHTML='';");
                    custom_content_loading_state.setVisibility(View.VISIBLE);
                    jhwebviewzone.setVisibility(View.GONE);

                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    // The bar shown in onPageStarted is hidden again when the page finishes.
                    progressBar.setVisibility(View.GONE);

                    // currentUrl follows the last finished page, so a retry or a title lookup uses
                    // the latest address rather than the starting one.
                    currentUrl = url;

                    super.onPageFinished(webView, url);
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);

                    super.onPageStarted(webView, url, favicon);
                }
            });

            // With no URL from the arguments the webview is created but nothing is loaded.
            if (currentUrl != null) {
                mWebView.loadUrl(currentUrl);
            }
            //同步Cookie
            CookieSyncManager.createInstance(getActivity());
            // The cookie sync manager is created just above and then used to sync cookies after
            // the load has started.
            CookieSyncManager.getInstance().sync();


        }
    }

    /**
     * 初始化按钮的监听
     */
    private void initBtnListenser() {
        return_tv.setOnClickListener(this);
        close_right.setOnClickListener(this);
        custom_content_loading_state.setOnClickListener(this);
    }

    /**
     * 设置title
     *
     * @param titleStr
     */
    private void setTitle(String titleStr) {
        //测试环境标题设置为黄色字体
        String test = AddressConfig.getInstance().getAddress("APPAddress");
        // When the configured APPAddress contains "dev" or "test", the title text turns yellow
        // (#FFFF00). For example, an address containing "test" gives a yellow title.
        if (test.contains("dev") || test.contains("test")) {
            title_tv.setTextColor(Color.parseColor("#FFFF00"));
        }
        //设置title
        if (!TextUtils.isEmpty(titleStr)) {
            // A title that contains the empty-document markup is shown as "page not found" instead
            // of raw HTML.
            if (titleStr.contains("<html><head></head><body></body></html>")) {
                title_tv.setText("找不到网页");
            } else {
                title_tv.setText(titleStr);
            }
        } else {//当为空，到url 里面去获取标题
            // Fallback example: for "...?title=Orders" the title becomes "Orders". If the URL has
            // no such parameter, the current title text is left unchanged.
            String titleName = analysisTitleFromUrl(currentUrl);
            if (!TextUtils.isEmpty(titleName)) {
                if (titleName.contains("<html><head></head><body></body></html>")) {
                    title_tv.setText("找不到网页");
                } else {
                    title_tv.setText(titleName);
                }
            }
        }
    }

    /**
     *  从url中解析包含的标题
     * @param url
     * @return
     */
    private String analysisTitleFromUrl(String url) {
        if (null != url) {
            Uri uri = Uri.parse(url);
            final Set<String> queryParameterNames = UriEncoder.getQueryParameterNames(uri);
            if (null != queryParameterNames) {
                for (String key : queryParameterNames) {
                    // Keys are compared after trimming, so a key of " title" also matches, but the
                    // value is read with the key as it stands.
                    if (!TextUtils.isEmpty(key) && key.trim().equals("title")) {
                        return uri.getQueryParameter(key);

                    }
                }
            }
        }
        // Null comes back for a null URL or when no "title" key is present.
        return null;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Removing the pending init message stops initWebview from running against a destroyed
        // view. The webview is then destroyed and released.
        mHandler.removeMessages(MSG_INIT_UI);
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending message and callback on this handler, not only
            // MSG_INIT_UI.
            mHandler.removeCallbacksAndMessages(null);
        }
        // After onDestroyView has run, mWebView is already null, so this destroy only runs when
        // onDestroyView did not release it.
        if (mWebView!=null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back steps through the webview history and finishes the activity when there is no
        // history left. It does nothing while the webview has not been created yet.
        if (v.equals(return_tv)) {
            if (mWebView != null&&getActivity()!=null) {
              if (mWebView.canGoBack()) {
                  mWebView.goBack();
              } else {
                  getActivity().finish();
              }
            }
        }

        else if (v.equals(close_right)) {
            // Close finishes the host activity directly, without stepping back through the page
            // history.
            getActivity().finish();
        } else if(v.equals(custom_content_loading_state)){
            // Tapping the error view restores the webview area and reloads the last known URL.
            custom_content_loading_state.setVisibility(View.GONE);
            jhwebviewzone.setVisibility(View.VISIBLE);
            mWebView.loadUrl(currentUrl);
        }
    }
}
