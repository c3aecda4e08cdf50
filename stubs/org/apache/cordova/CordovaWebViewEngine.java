// Stand-in for Apache Cordova's CordovaWebViewEngine (the app's Cordova fork is not served): the web view that shows the pages.
package org.apache.cordova;

import android.webkit.WebView;

public interface CordovaWebViewEngine {
    WebView getView();
}
