package com.jh.jhwebview.event;

/**
 * description： webview 关闭事件
 */

public class JhWebViewFinishEvent {}
