/*
 * Callbacks a menu-adding screen receives: failure text, uploaded photo list by type, and add
 * result.
 */
package com.jh.live.menuManager.view;

import com.jh.liveinterface.menu.bean.MenuResultBean;

import java.util.List;

public interface IMenuAddView {
	void onFail(String result);

	void uploadPhotosCallBack(int type, List<String> lists);

	void addMenuCallBack(MenuResultBean bean);

}
