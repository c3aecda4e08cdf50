package com.jh.platformComponentInterface.Interface;

import android.app.Activity;

import com.jh.common.login.callback.ITaskCallBack;

/**
 * The platform component: opens a "JHChat" menu link after loading the company code for it;
 * callBack is told when the loading ends.
 */
public interface IInterface {

	void loadCompanyCode(Activity activity, String url, String localUrl, String menuUrl, String name,
			ITaskCallBack callBack);
}
