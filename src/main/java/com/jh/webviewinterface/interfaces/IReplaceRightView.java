package com.jh.webviewinterface.interfaces;

import android.content.Context;
import android.view.View;

import com.jh.webviewinterface.dto.JHWebViewCallBackDto;

/**
 * 替换网页标题栏右侧区域；返回 null 表示不替换
 */
public interface IReplaceRightView extends IJHWebViewInterface {
	View replaceRightView(Context context, JHWebViewCallBackDto callBackDto);
}
