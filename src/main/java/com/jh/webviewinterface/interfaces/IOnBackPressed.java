package com.jh.webviewinterface.interfaces;

import com.jh.webviewinterface.dto.JHWebViewCallBackDto;

/**
 * 注册到网页组件的返回键处理；needDeal 为 true 时调用 onBackPressed
 */
public interface IOnBackPressed extends IJHWebViewInterface {
	boolean needDeal(JHWebViewCallBackDto callBackDto);

	/**
	 * @return true 表示已处理
	 */
	boolean onBackPressed();
}
