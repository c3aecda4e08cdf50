package com.jh.jhwebview.dto;

/**
 * 网页标题变化监听
 */
public interface IWebViewTitleChangeListener {
	void onChange(String url);
}
