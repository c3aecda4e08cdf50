/*
 * Registers nothing at application start: initApp ignores both arguments.
 */
package com.jh.amaplocationcomponent;

import android.app.Application;

import com.jh.component.AppInit;

public class AMapLocationAPPInIt implements AppInit {

	@Override
	public void initApp(Application app, String exParam) {
	}

}
