// Stand-in for Apache Cordova's CordovaWebView (the app's Cordova fork is not served).
package org.apache.cordova;

import android.content.Intent;
import android.view.View;

import com.pelmedor.cordova.activity.IWebViewLoadResult;

import java.util.List;
import java.util.Map;

public interface CordovaWebView {
    boolean isInitialized();

    void init(CordovaInterfaceImpl cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    View getView();

    PluginManager getPluginManager();

    void setWebViewLoadResult(IWebViewLoadResult loadResult);

    void loadUrl(String url);

    void loadUrlIntoView(String url, boolean recreatePlugins);

    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);

    boolean canGoBack();

    boolean goBack();

    void clearCache();

    void clearHistory();

    void onNewIntent(Intent intent);

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);

    void handleStart();

    void handleStop();

    void handleDestroy();
}
