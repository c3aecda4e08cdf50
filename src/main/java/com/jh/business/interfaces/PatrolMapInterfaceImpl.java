/*
 * Opens PatrolAMapActivity from a Context when a user is logged in, and otherwise starts the login
 * screen instead. The class holds no state and implements no interface.
 */
package com.jh.business.interfaces;

import android.content.Context;
import android.content.Intent;

import com.jh.business.activity.PatrolAMapActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;

public class PatrolMapInterfaceImpl {
	
	public void gotoPatrolMapActivity(Context context){
		if(ILoginService.getIntance().isUserLogin()){
			Intent intent = new Intent();
			intent.setClass(context, PatrolAMapActivity.class);
			context.startActivity(intent);
		}else{
			LoginActivity.startLogin(context);
		}
	}
}
