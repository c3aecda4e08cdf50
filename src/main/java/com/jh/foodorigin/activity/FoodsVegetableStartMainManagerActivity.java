/*
 * Opens the vegetable management screen for a store picked by the user. It checks network and
 * login state, then fetches a store-selection implementation by name through ImplerControl. On a
 * successful pick it starts FoodsVegetableManagerActivity with that store's id; otherwise it shows
 * a toast or sends the user to the login screen.
 */
package com.jh.foodorigin.activity;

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

public class FoodsVegetableStartMainManagerActivity {
	/**
	 * Held in a field so the anonymous callback can still start activities and show toasts when
	 * the store list answers later.
	 */
	private Context context;
	public void viewActivity(Context mContext){
		context = mContext;
		if (context != null) {
			if (!NetStatus.hasNet(context)) {
				BaseToastV.getInstance(context).showToastShort(
						"无网络连接，请检查网络！");
				return;
			}
			boolean isLogin = ILoginService.getIntance()
					.isUserLogin();
			if (isLogin) {
				ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance().
						getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
				if(inter != null){
					inter.startNetStoreListActivity(mContext, "选择门店", false, false, 13, new IGetStoreList() {

						@Override
						public void getStoreListSuccess(StoreBaseInfo infos) {
							// A null store from a successful callback is treated as no access
							// rather than as an error.
							if(infos != null) {
								Intent tent = new Intent(context,FoodsVegetableManagerActivity.class);
								tent.putExtra("storeId", infos.getStoreId());
								context.startActivity(tent);
							}else{
								BaseToastV.getInstance(context)
								.showToastShort("没有权限进入");
							}
						}

						@Override
						public void getStoreListFail(String errMsg,
								boolean isNoNetWork) {
							// When the failure is due to no network, the fixed offline message is
							// shown instead of errMsg.
							BaseToastV.getInstance(context)
							.showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
						}
					});
				}else{
					// A null lookup means no implementation is registered under that name, so the
					// user gets a toast instead of a store picker.
					BaseToastV.getInstance(context).showToastShort("未开通此业务");
				}
			} else {
				// 请跳登入界面
				Intent tent = new Intent(context,
						LoginActivity.class);
				context.startActivity(tent);
			}
		}
	}
}
