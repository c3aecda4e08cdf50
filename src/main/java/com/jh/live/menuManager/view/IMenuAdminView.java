/*
 * Callbacks a menu administration screen receives for network and data checks, menu deletion, menu
 * list loading, and failure text.
 */
package com.jh.live.menuManager.view;

import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.liveinterface.menu.bean.MenuResultBean;

public interface IMenuAdminView {
	void onNetworkCallBack(boolean ispass);

	void onMenuDelCallBack(MenuResultBean bean);

	void OnMenuListCallBack(MenuListBean bean);

	void onDataCallBack(boolean ispass);

	void onFail(String result);
}
