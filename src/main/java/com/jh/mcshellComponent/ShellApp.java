/*
 * Application init hook for this component; initApp leaves the application and config untouched.
 */
package com.jh.mcshellComponent;

import android.app.Application;

import com.jh.component.AppInit;

public class ShellApp implements AppInit {

	@Override
	public void initApp(Application application,
			String config) {
		
	}

}
