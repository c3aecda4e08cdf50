/*
 * Launches the AIUI purchase screen for a store the user picks. It is a plain class, not an
 * activity: viewActivity checks network and login, looks up the ISelectStoreCallback
 * implementation through ImplerControl, and opens its store picker. The picker's callback then
 * starts FoodsPurchaseManagerAIUIActivity with the chosen store id, or shows a toast on no
 * permission or failure. Users who are not logged in are sent to LoginActivity, and the flow is
 * not resumed afterwards.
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

public class FoodsPurchaseStartManagerAIUIActivity{
	
	/**
	 * Kept in a field so the picker callbacks can start activities and show toasts later.
	 */
	private Context context;
	public void viewActivity(Context mContext){
		this.context = mContext;
		// A null context makes the call do nothing.
		if(context!=null){
			if(!NetStatus.hasNet(context)){
				BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
			}else{
				if (ILoginService.getIntance().isUserLogin()) {
					// The implementation is looked up at runtime; null means the store-selection
					// component is not available, and the else branch reports that.
					ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl
							.getInstance().getImpl(
									LiveContants.LIVECOMCONTANTS,
									"ISelectStoreCallback", null);
					if(inter!=null){
						inter.startNetStoreListActivity(mContext, "选择门店", false,
								false, 14, new IGetStoreList() {
									@Override
									public void getStoreListSuccess(
											StoreBaseInfo infos) {
										// A null result is treated as the user having no access to
										// any store.
										if(infos!=null){
											Intent tent = new Intent(context,FoodsPurchaseManagerAIUIActivity.class);
											tent.putExtra("storeId",infos.getStoreId());
											context.startActivity(tent);
										}else{
											BaseToastV.getInstance(context).showToastShort("没有权限进入");
										}
									}
									@Override
									public void getStoreListFail(String errMsg,boolean isNoNetWork) {
										// A network failure is reported as such, any other failure
										// with its own message.
										BaseToastV.getInstance(context).showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
									}
								});
					}else{
						BaseToastV.getInstance(context).showToastShort("未开通此业务");
					}
				}else{
					// Only opens login; after logging in, viewActivity has to be called again.
					context.startActivity(new Intent(context,LoginActivity.class));
				}
			}
		}
	}
}
