/*
 * Implements the login-broadcast hook by handing the application context to a shared
 * LoginBroadCastHandler and asking it to register; a null context does nothing.
 */
package com.jh.paymentcomponent;

import android.content.Context;

import com.jh.common.login.LoginBroadCastHandler;
import com.jh.paymentcomponentinterface.callback.IHanderLoginBroadcast;

public class HanderLoginBroadcastImpl implements IHanderLoginBroadcast {

	@Override
	public void executeRegistLoginBroadCast(Context ct) {
		if(ct != null){
			LoginBroadCastHandler.getInstance(ct.getApplicationContext()).registLoginBroadCast();
		}

	}

}
