package com.jh.news.news.activity;

public class VideoEnabledWebView extends android.webkit.WebView {
}
