package com.jh.templateinterface.menu.clickbinder;

import android.content.Context;

import com.jh.templateinterface.model.SonMenuItem;

/**
 * 子菜单点击处理
 */
public interface SonIMenuClickHandler {
	boolean click(Context context, SonMenuItem item);

	boolean click(SonMenuItem item, Class... clazzs);
}
