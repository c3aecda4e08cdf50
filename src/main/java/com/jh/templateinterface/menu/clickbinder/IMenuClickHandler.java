package com.jh.templateinterface.menu.clickbinder;

import android.content.Context;

import com.jh.templateinterface.model.SideiItemDto;

/**
 * 菜单点击处理
 */
public interface IMenuClickHandler {
	boolean click(Context context, JHMenuItem item);

	boolean click(Context context, SideiItemDto item);
}
