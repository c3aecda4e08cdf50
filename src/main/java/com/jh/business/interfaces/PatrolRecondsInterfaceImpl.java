/*
 * Opens PatrolRecordsActivity from a Context when a user is logged in, and otherwise starts the
 * login screen instead. The class holds no state and implements no interface.
 */
package com.jh.business.interfaces;

import android.content.Context;
import android.content.Intent;

import com.jh.business.activity.PatrolRecordsActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;

public class PatrolRecondsInterfaceImpl {
	
	public void gotoPatrolRecondsActivity(Context context){
		if(ILoginService.getIntance().isUserLogin()){
			Intent intent = new Intent();
			intent.setClass(context, PatrolRecordsActivity.class);
			context.startActivity(intent);
		}else{
			LoginActivity.startLogin(context);
		}
	}
}
