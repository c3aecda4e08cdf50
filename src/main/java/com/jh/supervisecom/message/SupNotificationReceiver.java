/*
 * Handles the tap broadcast built by MessageOperateHandler and opens the letter detail screen for
 * the posId it carries.
 */
package com.jh.supervisecom.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.supervisecom.activity.UserLetterDetailActivity;

public class SupNotificationReceiver extends BroadcastReceiver {
	public static final String ACTION_NAME = "com.jh.supervise.recevier.notificationreceiver";
	public static final String SUPERVISE_MESSAGEDTO = "supervise_messagedto";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String posId = intent.getStringExtra(SUPERVISE_MESSAGEDTO);
		String appPackagName = intent.getPackage();
		// Acts only on intents whose package is this app's own, as the sender sets it; an empty
		// posId or a null context is ignored.
		if(AppSystem.getInstance().getContext().getPackageName().equals(appPackagName)){
			if(!TextUtils.isEmpty(posId) && context != null){
				UserLetterDetailActivity.startActivity(context, posId);
			}
		}
	}

}
