package com.jh.view;

public class JHWebViewClientImpl extends android.webkit.WebViewClient {
}
