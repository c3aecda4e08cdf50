/*
 * URL-loading handler for X5 views: needDeal picks callbacks, shouldOverrideUrlLoading says
 * whether loading is taken over.
 */
package com.jh.webviewinterface.interfaces;

import com.jh.webviewinterface.dto.JHX5WebViewCallBackDto;

public interface IShouldOverrideUrlX5Loading extends IJHWebViewInterface{
	
	abstract boolean needDeal(JHX5WebViewCallBackDto dto);
	
	boolean shouldOverrideUrlLoading(JHX5WebViewCallBackDto dto);
}
