/*
 * Asks the model for the current user's leader identity for a patrol and operation type, then
 * routes the outcome. A response that reports success reaches GetAuthIdentityView. A response that
 * reports failure only shows its message as a toast. A network failure shows a toast and also
 * notifies the view.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.presenter;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespGetAuthIdentity;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.mvp.model.GetAuthIdentityModel;
import com.jh.precisecontrolcom.randomexamine.mvp.view.GetAuthIdentityView;

/**
 * 获取领导身份
 */
public class GetAuthIdentityPresenter {
	
	private Context mContext;
	private GetAuthIdentityModel mGetAuthIdentityModel;
	private GetAuthIdentityView mGetAuthIdentityView;
	
	public GetAuthIdentityPresenter(Context context,GetAuthIdentityView mGetAuthIdentityView) {
		this.mContext = context;
		this.mGetAuthIdentityView = mGetAuthIdentityView;
		// The model is created here, so each presenter owns its own GetAuthIdentityModel.
		mGetAuthIdentityModel = new GetAuthIdentityModel();
	}
	
	/**
	 * 获取领导身份
	 * @param patrolId 检查ID
	 * @param operType 操作类型
	 */
	public void requestGetAuthIdentity(String patrolId,String operType){
		mGetAuthIdentityModel.requestGetAuthIdentity(mContext, patrolId, operType, new INetworkCallBack<RespGetAuthIdentity>() {
			
			@Override
			public void success(RespGetAuthIdentity result) {
				boolean isSuccess = result.isSuccess();
				// When the server marks the result unsuccessful, the view is not called at all, so
				// the screen learns of it only through the toast.
				if(isSuccess){
					mGetAuthIdentityView.getAuthIdentitySuccess(result);					
				}else{
					BaseToastV.getInstance(mContext).showToastShort(result.getMessage());
				}
			}
			
			@Override
			public void fail(String errMsg) {
				BaseToastV.getInstance(mContext).showToastShort(errMsg);
				// The view is used without a null check, unlike the other presenters, so it must
				// be non-null for the presenter's lifetime.
				mGetAuthIdentityView.getAuthIdentityFail(errMsg);
			}
		});
	}
}
