/*
 * Keeps one lazily created instance that passes account events on to other managers. On login it
 * resets the cache refresh state, then asks the user, pay and category-rights managers to fetch or
 * sync their data. On logout it only resets refresh state and re-syncs business info. Both methods
 * are synchronized, so a login and a logout cannot interleave on the same instance.
 */
package com.ixririo.publiccomponent.init;

import android.content.Context;

import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.ixririo.publiccomponent.util.CacheRefreshManager;

/**
 * 类描述： MVPAPP账户相关接口  登陆 登出  强制登出的接口类
 */
public class MVPAPPInit {
	private static MVPAPPInit inst;

	public static MVPAPPInit getInstance() {
		if (inst == null) {
			inst = new MVPAPPInit();
		}
		return inst;
	}

	/**
	 * 登陆,同步用户信息、付费信息及专辑权限
	 * 
	 * @param context
	 */
	public synchronized void onLogin(Context context) {
		 
		// These calls run in this order on the caller's thread; whether each one finishes before
		// the next starts depends on those managers.
		CacheRefreshManager.getInstance().clearRefreshStatus();
		UserManager.getInstance().getUserInfoFromServer();
		PayManager.getInstance().getAllChargedCategoryIdList();
		PayManager.getInstance().GetAllChargedStoryIdList();
		CategoryAuthManage.getInstance(context).GetCategoryListNotForUser();
		CategoryEncryptedDialog.getInstance(context).initCategoryPermissionPsw();
		UserManager.getInstance().syncUserBusinessInfo(context);
	}

	/**
	 * 退出登陆接口
	 */
	public synchronized void onLoginOut(final Context context) {
	
		CacheRefreshManager.getInstance().clearRefreshStatus();
		UserManager.getInstance().syncUserBusinessInfo(context);

	}

	/**
	 * 强制登出
	 */
	public void onForceOffLine() {

	}
}
