/*
 * Callbacks a menu sorting screen receives: failure text or the sort result.
 */
package com.jh.live.menuManager.view;

import com.jh.liveinterface.menu.bean.MenuResultBean;

public interface IMenuSortView {
	void onFail(String result);

	void sortMenuCallBack(MenuResultBean bean);
}
