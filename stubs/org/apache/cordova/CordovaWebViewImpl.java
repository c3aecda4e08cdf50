// Stand-in for Apache Cordova's CordovaWebViewImpl (the app's Cordova fork is not served): hosts pages in the platform WebView and tells the app of loads, errors and the back key.
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmedor.cordova.Interface.BackHandledInterface;
import com.pelmedor.cordova.activity.IWebViewLoadResult;

import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {
    private final CordovaWebViewEngine mEngine;
    private final BackHandledInterface mBackHandler;
    private PluginManager mPluginManager;
    private IWebViewLoadResult mLoadResult;
    private boolean mClearHistory;

    public CordovaWebViewImpl(CordovaWebViewEngine engine, BackHandledInterface backHandler) {
        mEngine = engine;
        mBackHandler = backHandler;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static CordovaWebViewEngine createEngine(Context context, CordovaPreferences preferences) {
        final WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return new CordovaWebViewEngine() {
            @Override
            public WebView getView() {
                return webView;
            }
        };
    }

    @Override
    public boolean isInitialized() {
        return mPluginManager != null;
    }

    @Override
    public void init(CordovaInterfaceImpl cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        mPluginManager = new PluginManager(cordova, pluginEntries);
        final WebView webView = mEngine.getView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mClearHistory) {
                    mClearHistory = false;
                    view.clearHistory();
                }
                if (mLoadResult != null) {
                    mLoadResult.onPageFinishedLoading(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mLoadResult != null) {
                    mLoadResult.onReceivedError(errorCode, description, failingUrl);
                }
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || mBackHandler == null) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    mBackHandler.back();
                }
                return true;
            }
        });
    }

    @Override
    public View getView() {
        return mEngine.getView();
    }

    @Override
    public PluginManager getPluginManager() {
        return mPluginManager;
    }

    @Override
    public void setWebViewLoadResult(IWebViewLoadResult loadResult) {
        mLoadResult = loadResult;
    }

    @Override
    public void loadUrl(String url) {
        mEngine.getView().loadUrl(url);
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        mEngine.getView().loadUrl(url);
    }

    /** Loads the page here, or with openExternal hands it to another app. */
    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params) {
        if (openExternal) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getView().getContext().startActivity(intent);
            return;
        }
        mClearHistory = clearHistory;
        loadUrlIntoView(url, true);
    }

    @Override
    public boolean canGoBack() {
        return mEngine.getView().canGoBack();
    }

    @Override
    public boolean goBack() {
        if (!canGoBack()) {
            return false;
        }
        mEngine.getView().goBack();
        return true;
    }

    @Override
    public void clearCache() {
        mEngine.getView().clearCache(true);
    }

    @Override
    public void clearHistory() {
        mEngine.getView().clearHistory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mPluginManager != null) {
            mPluginManager.onNewIntent(intent);
        }
    }

    @Override
    public void handlePause(boolean keepRunning) {
        if (!keepRunning) {
            mEngine.getView().onPause();
        }
    }

    @Override
    public void handleResume(boolean keepRunning) {
        mEngine.getView().onResume();
    }

    @Override
    public void handleStart() {
    }

    @Override
    public void handleStop() {
    }

    @Override
    public void handleDestroy() {
        mEngine.getView().destroy();
    }
}
