/*
 * Implements the component's AppInit hook; initApp does nothing.
 */
package com.jh.storeslivecomponent;

import android.app.Application;

import com.jh.component.AppInit;

public class StoreLiveAPPInit implements AppInit {


	@Override
	public void initApp(Application application, String id) {
	}

}
