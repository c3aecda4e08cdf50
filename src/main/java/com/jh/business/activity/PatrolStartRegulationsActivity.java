/*
 * Opens PatrolPromiseListActivity for a picked store, sending titleType 3 and rightType 2 extras
 * alongside "storeId". The checks run in the same order as in the other launcher classes: nothing
 * happens for a null Context, a toast appears for no network, LoginActivity opens for a guest, and
 * a not-enabled toast shows when ImplerControl finds no ISelectStoreCallback. Otherwise the store
 * picker opens, and its callbacks either start the list or show a toast.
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
 * 门店法规宝典
 */

public class PatrolStartRegulationsActivity {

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
								11, new IGetStoreList() {
									@Override
									public void getStoreListSuccess(
											StoreBaseInfo infos) {
										if (infos != null) {
											Intent tent = new Intent(
													context,
													PatrolPromiseListActivity.class);
											tent.putExtra("storeId",
													infos.getStoreId());
											// The two int extras travel with the store id; their
											// keys must match what PatrolPromiseListActivity reads
											// from the Intent.
											tent.putExtra("titleType",
													3);
											tent.putExtra("rightType",
													2);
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
