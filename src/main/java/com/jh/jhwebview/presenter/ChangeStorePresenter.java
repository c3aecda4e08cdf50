/*
 * Requests the user's store list for a store switch. The request carries the app id, account and
 * user id and goes out through HttpUtil, and the result is routed to the ChangeStoreView as
 * success or error.
 */
package com.jh.jhwebview.presenter;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.jhwebview.dto.ReqChangeStore;
import com.jh.jhwebview.dto.ResChangeStore;
import com.jh.jhwebview.view.ChangeStoreView;

public class ChangeStorePresenter{
	private Context mContext;
	private ChangeStoreView mChangeStoreView;
	
	public ChangeStorePresenter(Context context,ChangeStoreView mChangeStoreView) {
		mContext = context;
		this.mChangeStoreView = mChangeStoreView;
	}
	
	/**
	 * 切换门店
	 */
	public void requestChangeStore(){
		ReqChangeStore requestParameter = new ReqChangeStore();
		requestParameter.setAppId(AppSystem.getInstance().getAppId());
		requestParameter.setUserAccount(ILoginService.getIntance().getAccount());
		requestParameter.setUserId(ILoginService.getIntance().getLoginUserId());
		HttpUtil.getHttpData(requestParameter, getStoreList(), new ICallBack<ResChangeStore>() {
			@Override
			public void success(ResChangeStore obj) {
				// A reply that arrives but reports failure is handled like a network failure,
				// using the server's message.
				if(obj.isIsSuccess()){
					if(mChangeStoreView != null){
						mChangeStoreView.changeStoreSuccess(obj);
					}
				}else{
					if(mChangeStoreView != null){
						mChangeStoreView.changeStoreError(obj.getMessage());
					}
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if(mChangeStoreView != null){
					mChangeStoreView.changeStoreError(errMsg);
				}
			}
		}, ResChangeStore.class);
	}
	/**
	 * The base comes from the configured "IuStoreAddress" entry and the service path is appended
	 * with no separator, so that entry must end with a slash.
	 */
	public static String getStoreList() {
		return AddressConfig.getInstance().getAddress("IuStoreAddress")
				+ "Pelmedor.AMP.Store.SV.SynPatrolSV.svc/GetStoreList";
	}
}
