/*
 * Opens the device list for a store after checking for a network connection and a logged-in user.
 * viewActivity looks up an ISelectStoreCallback implementation at runtime and lets the user pick a
 * store. The chosen store's id is then passed to DeviceListActivity. toStartActivity skips the
 * store picker when the caller already knows the store id, and it also passes the edit flag. The
 * context field is written by viewActivity and read later by the store-picker callbacks.
 */
package com.jh.device.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;

public class StartDeviceListActivity {

	/**
	 * Kept so the asynchronous callbacks below can still reach the caller's context after
	 * viewActivity has returned; each call to viewActivity overwrites it.
	 */
	private Context context ; 
	
	public void viewActivity(Context mContext){
		context =mContext;
		if (this.context !=null) {
			boolean network = NetStatus.hasNet(context);
			if (!network) {
				BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
				return;
			}
			ILoginService loginService = ILoginService.getIntance();
			boolean isLogin = loginService.isUserLogin();
			if(isLogin){
				// The implementation is looked up by key at runtime; a null result is reported to
				// the user as the service not being enabled.
				Object obj = ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,"ISelectStoreCallback", null);
				if (obj !=null) {
					ISelectStoreCallback inter=(ISelectStoreCallback) obj;
	                inter.startNetStoreListActivity(mContext, "选择门店", false, false, 15, new IGetStoreList() {
						
						@Override
						public void getStoreListSuccess(StoreBaseInfo infos) {
							// A null store result is shown as having no permission, and no screen
							// is opened.
							if (infos!=null) {
								// Only storeId is passed here, with no isEdit extra, unlike
								// toStartActivity.
								Intent tent = new Intent(StartDeviceListActivity.this.context, DeviceListActivity.class);
								tent.putExtra("storeId",infos.getStoreId());
								StartDeviceListActivity.this.context.startActivity(tent);
							}else{
								BaseToastV.getInstance(StartDeviceListActivity.this.context).showToastShort("没有权限进入");
							}
						}

						@Override
						public void getStoreListFail(String errMsg, boolean isNoNetWork) {
							// A network failure is reported as such, any other failure
							// with its own message.
							BaseToastV.getInstance(StartDeviceListActivity.this.context).showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
						}
					});
				}else{
					BaseToastV.getInstance(context).showToastShort("未开通此业务");
				}
	        }else{
	        	// A user who is not logged in is sent to the login screen, and nothing here
	        	// reopens the device list afterwards.
	        	context.startActivity(new Intent(context,LoginActivity.class));
	        }
		}
	
	}
	/**
	 * 跳转到设备列表页面
	 * @param mContext
	 * @param isEdit 列表是否编辑删除
	 * @param storeId
	 */
	public void  toStartActivity(Context mContext,boolean isEdit,String storeId){
			// A null or empty storeId shows a toast instead of launching, so DeviceListActivity is
			// only started with a non-empty store id.
			if (!TextUtils.isEmpty(storeId)) {
				Intent tent = new Intent(mContext, DeviceListActivity.class);
				tent.putExtra("storeId",storeId);
				tent.putExtra("isEdit",isEdit);
				mContext.startActivity(tent);
			}else{
				BaseToastV.getInstance(mContext).showToastShort("未获取到门店信息");

			}
	}
}
