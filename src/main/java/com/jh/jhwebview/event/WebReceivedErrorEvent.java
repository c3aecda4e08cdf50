package com.jh.jhwebview.event;

/**
 * 网页加载出错
 */
public class WebReceivedErrorEvent {
}
