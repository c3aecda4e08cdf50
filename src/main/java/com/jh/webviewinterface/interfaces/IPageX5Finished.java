/*
 * Page-finished handler for X5 web views: needDeal picks callbacks, onPageFinished processes them.
 */
package com.jh.webviewinterface.interfaces;

import com.jh.webviewinterface.dto.JHX5WebViewCallBackDto;

public interface IPageX5Finished extends IJHWebViewInterface{
	
	abstract boolean needDeal(JHX5WebViewCallBackDto dto);
	
	void onPageFinished(JHX5WebViewCallBackDto dto);
}
