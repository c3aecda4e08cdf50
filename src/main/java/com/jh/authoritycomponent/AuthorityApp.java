package com.jh.authoritycomponent;

import android.app.Application;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.jh.component.AppInit;

/**
 * Authority component start-up: LogoutReceiver listens to the login broadcasts that
 * ILoginService sends, to reload or clear the permissions.
 */
public class AuthorityApp implements AppInit {

	@Override
	public void initApp(Application application, String param) {
		LocalBroadcastManager.getInstance(application).registerReceiver(new LogoutReceiver(application),
				new IntentFilter("com.jh.login.broadcast"));
	}
}
