/*
 * Holds a VerifyIdentityView and a Context for phone-number verification, taking both in the
 * constructor. No network model is created here.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.presenter;

import android.content.Context;

import com.jh.precisecontrolcom.randomexamine.mvp.view.VerifyIdentityView;

/**
 * 验证手机号码
 */
public class VerifyIdentityPresenter {
	private VerifyIdentityView mVerifyIdentityView;
	private Context mContext;
	
	public VerifyIdentityPresenter(VerifyIdentityView verifyIdentityView,Context mContext){
		this.mVerifyIdentityView = verifyIdentityView;
		this.mContext = mContext;
	}
	
	public void reuqestVerifyCode(){
		
	}
	
	
}
