/*
 * Opens PatrolPromiseListActivity for a store the user picks; the class is not an Activity itself,
 * so callers create it and call viewActivity with any Context. viewActivity checks for a network
 * and a logged-in user, opening LoginActivity if there is none, then looks up an
 * ISelectStoreCallback through ImplerControl and asks it to show a store picker. The picked
 * store's id goes to PatrolPromiseListActivity.toStartActivity; a null store, a missing
 * implementation or a picker failure each end in a toast.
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
 * 门店承诺列表
 */
public class PatrolStartCommitmentActivity {

	/**
	 * Kept in a field so the picker callbacks, which run later, can show toasts and start the next
	 * screen; each viewActivity call replaces it.
	 */
	private Context context;

	public void viewActivity(Context mContext)
	{
		context = mContext;
		// A null Context does nothing at all, with no message.
		if (context != null) {
			if (!NetStatus.hasNet(context)) {
				BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
			} else {
				if (ILoginService.getIntance().isUserLogin()) {
					ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl
							.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
									"ISelectStoreCallback", null);
					// A null lookup means no implementation is registered under this name,
					// reported as a not-enabled toast.
					if (inter != null) {
						inter.startNetStoreListActivity(mContext,
								"选择门店", false, false,
								12, new IGetStoreList() {
									@Override
									public void getStoreListSuccess(
											StoreBaseInfo infos) {
										// A null store from the picker is reported as no
										// permission rather than as an error.
										if (infos != null) {
											PatrolPromiseListActivity.toStartActivity(
													context,
													infos.getStoreId(),
													4,
													1);
										} else {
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
