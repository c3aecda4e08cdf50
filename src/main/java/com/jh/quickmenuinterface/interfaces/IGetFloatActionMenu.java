/*
 * Contract for building a quick menu view from a list of QuickMenuItem entries, with item clicks
 * reported through the callback passed in.
 */
package com.jh.quickmenuinterface.interfaces;

import android.content.Context;

import com.jh.quickmenuinterface.dto.QuickMenuItem;

import java.util.List;

/**
 * 获取悬浮菜单的实例
 */

public interface IGetFloatActionMenu {
	
	public static String InterfaceName = "IGetFloatActionMenu";
	

	/**
	 * 根据data来初始化一个快捷菜单
	 */
	IFloatActionMenuView getFloatActionMenu(Context context, List<QuickMenuItem> data, IMenuItemOnClickCallback callback);
	
	

}
