/*
 * Listens on the app-local broadcast bus for the login broadcast action and passes each one to the
 * ILoginStatusChanage callback's onChange. The constructor registers the receiver, so it receives
 * broadcasts as soon as it is built, and unRegister must be called to stop them.
 */
package com.pelmedor.cordova.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.pelmedor.cordova.Interface.ILoginStatusChanage;

public class LoginReceiver extends BroadcastReceiver{
    private Context context;
	private ILoginStatusChanage mIRefreshUrl;
	private LocalBroadcastManager localBroadcastManager ;
	private IntentFilter filter;
	
	public LoginReceiver(Context context, ILoginStatusChanage mIRefreshUrl){
		this.context = context;
		this.mIRefreshUrl = mIRefreshUrl;
		initReceive();
	}
	
	private void initReceive(){
		 localBroadcastManager = LocalBroadcastManager.getInstance(context);
		 filter = new IntentFilter ("com.jh.login.broadcast");
		 // LocalBroadcastManager delivers only broadcasts sent in-process through the same manager
		 // instance.
		 localBroadcastManager.registerReceiver(this,filter);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mIRefreshUrl.onChange();
	}
	
	public void unRegister(){
		localBroadcastManager.unregisterReceiver(this);
		filter = null;
	}

}
