/*
 * Opens PatrolStoreReformListActivity for a store the user picks, passing its id as the "storeId"
 * extra. viewActivity runs its checks in order: a non-null Context, a network, a logged-in user
 * (otherwise LoginActivity opens), then an ISelectStoreCallback found through ImplerControl, which
 * shows the store picker. Only the picker's success callback with a non-null store starts the
 * reform list; every other outcome ends in a toast or, for a null Context, in nothing.
 */
package com.jh.business.activity;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;

/**
 * 整改任务
 */
public class PatrolStartReformListActivity {

	/**
	 * Stored so the anonymous picker callbacks can use it after viewActivity has returned; a later
	 * call overwrites it.
	 */
	private Context context;

	public void viewActivity(Context mContext)
	{
		context = mContext;
		if (context != null) {
			if (!NetStatus.hasNet(context)) {
				BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
			} else {
				// Login is checked only after the network check passes, so an offline guest sees
				// the network toast, not the login screen.
				if (ILoginService.getIntance().isUserLogin()) {
					 ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl
					 		.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
					 		"ISelectStoreCallback", null); 
					// A null lookup means no implementation is registered under this name,
					// reported as a not-enabled toast.
					if (inter != null) {
						inter.startNetStoreListActivity(mContext,
								"选择门店", false, false,
								18, new IGetStoreList() {
									@Override
									public void getStoreListSuccess(
											StoreBaseInfo infos) {
										if (infos != null) {
											Intent tent = new Intent(
													context,
													PatrolStoreReformListActivity.class);
											// The reform list gets only the store id; no title or
											// mode extras are sent.
											tent.putExtra("storeId",
													infos.getStoreId());
											context.startActivity(tent);
										} else {
											// A null store from the picker is reported as no
											// permission rather than as an error.
											BaseToastV.getInstance(context)
													.showToastShort("没有权限进入");
										}
									}

									@Override
									public void getStoreListFail(String errMsg,
																 boolean isNoNetWork) {
										// A network failure is reported as such, any other failure
										// with its own message.
										BaseToastV.getInstance(context)
												.showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
									}
								});
					} else {
						BaseToastV.getInstance(context).showToastShort("未开通此业务");
					}
				} else {
					Intent loginIntent = new Intent(context, LoginActivity.class);
					context.startActivity(loginIntent);
				}
			}
		}
	}

}
