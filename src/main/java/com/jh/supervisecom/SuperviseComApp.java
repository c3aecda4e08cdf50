/*
 * Startup hook that runs in initApp. It registers a SupNotificationReceiver for one custom
 * broadcast action on the application context and does not use the config string.
 */
package com.jh.supervisecom;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.jh.component.AppInit;
import com.jh.supervisecom.message.SupNotificationReceiver;

public class SuperviseComApp implements AppInit{

    @Override
    public void initApp(Application application, String config) {
        registerNotificationReceiver(application.getApplicationContext());
    }
    
    
    private void registerNotificationReceiver(Context context) {
		SupNotificationReceiver notificationReceiver = new SupNotificationReceiver();
		IntentFilter notificationfilter = new IntentFilter();
		notificationfilter.addAction("com.jh.supervise.recevier.notificationreceiver");
		// Registering on the application context ties the receiver to the application's lifetime
		// rather than to any one activity.
		context.registerReceiver(notificationReceiver, notificationfilter);
	}
    
}
