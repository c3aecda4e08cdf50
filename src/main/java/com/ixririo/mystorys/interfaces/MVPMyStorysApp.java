/*
 * Application start-up hook whose initApp does nothing for this module.
 */
package com.ixririo.mystorys.interfaces;

import android.app.Application;

import com.jh.component.AppInit;

public class MVPMyStorysApp implements AppInit{
	@Override
	public void initApp(Application context, String appKey) {
	}
}
