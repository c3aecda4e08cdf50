package com.jh.webviewinterface.interfaces;

import com.jh.webviewinterface.dto.JHWebViewCallBackDto;

/**
 * 网页加载完成时，needDeal 为 true 的操作类收到 onPageFinished
 */
public interface IPageFinished extends IJHWebViewInterface {
	boolean needDeal(JHWebViewCallBackDto callBackDto);

	void onPageFinished(JHWebViewCallBackDto callBackDto);
}
