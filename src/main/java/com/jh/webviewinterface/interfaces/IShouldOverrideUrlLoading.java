package com.jh.webviewinterface.interfaces;

import com.jh.webviewinterface.dto.JHWebViewCallBackDto;

/**
 * 注册到网页组件的地址拦截；needDeal 为 true 的第一个操作类处理该地址
 */
public interface IShouldOverrideUrlLoading extends IJHWebViewInterface {
	boolean needDeal(JHWebViewCallBackDto callBackDto);

	/**
	 * @return true 表示已处理，网页不再加载该地址
	 */
	boolean shouldOverrideUrlLoading(JHWebViewCallBackDto callBackDto);
}
