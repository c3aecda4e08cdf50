/*
 * Opens PatrolInputActivity from a Context when a user is logged in, and otherwise starts the
 * login screen. It has the method of IPatrolInterface but does not declare it.
 */
package com.jh.business.interfaces;

import android.content.Context;
import android.content.Intent;

import com.jh.business.activity.PatrolInputActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;

public class PatrolInterfaceImpl {
	
	public void gotoPatrolInputActivity(Context context){
		if(ILoginService.getIntance().isUserLogin()){
			Intent intent = new Intent();
			intent.setClass(context, PatrolInputActivity.class);
			context.startActivity(intent);
		}else{
			LoginActivity.startLogin(context);
		}
	}

}
