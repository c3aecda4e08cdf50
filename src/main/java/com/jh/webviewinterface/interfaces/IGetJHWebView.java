/*
 * Creates a web view as a plain View for a context and loads an address into it.
 */
package com.jh.webviewinterface.interfaces;

import android.content.Context;
import android.view.View;

public interface IGetJHWebView {
 final static String InterfaceName = "IGetJHWebView";

  View getJHWebView(Context context);

  void loadUrl(View view,String urlAddress);
}
