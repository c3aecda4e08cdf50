package com.jh.webviewinterface.interfaces;

import android.content.Context;
import android.view.View;

import com.jh.webviewinterface.dto.JHWebViewCallBackDto;

/**
 * 向网页“更多”菜单添加一项；返回的 view 以 getTag(Integer.MAX_VALUE) 为其标识，返回 null 表示不添加
 */
public interface IMoreButtonItemView extends IJHWebViewInterface {
	View replaceMoreButtonItemView(Context context, JHWebViewCallBackDto callBackDto);
}
