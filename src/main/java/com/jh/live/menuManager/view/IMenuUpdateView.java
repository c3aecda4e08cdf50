/*
 * Callbacks a menu updating screen receives: failure text or the update result.
 */
package com.jh.live.menuManager.view;

import com.jh.liveinterface.menu.bean.MenuResultBean;

public interface IMenuUpdateView {
	void onFail(String result);

	void updateMenuCallBack(MenuResultBean bean);

}
