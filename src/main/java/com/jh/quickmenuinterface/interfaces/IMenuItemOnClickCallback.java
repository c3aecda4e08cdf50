package com.jh.quickmenuinterface.interfaces;

import com.jh.quickmenuinterface.dto.QuickMenuItem;

/**
 * 当快捷菜单按钮点击时回调数据
 */

public interface IMenuItemOnClickCallback {
	
	/**
	 * 当点击一个条目时返回此条目的item数据
	 * @param item
	 */
	void onItemClick(QuickMenuItem item);

}
