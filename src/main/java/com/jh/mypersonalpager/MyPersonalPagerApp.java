/*
 * At app start, parses the myPagerMenu.xml menu configuration through MenuConfigLoader and stores
 * false under saylater_booblean_value in the saylater_value preferences.
 */
package com.jh.mypersonalpager;

import android.app.Application;
import android.content.Context;

import com.jh.component.AppInit;
import com.jh.mypersonalpager.analytical.menu.MenuConfigLoader;

public class MyPersonalPagerApp implements AppInit {
	@Override
	public void initApp(Application app, String bundleXml) {
		MenuConfigLoader.newInstance().pase(app,"myPagerMenu.xml");
		app.getSharedPreferences("saylater_value",Context.MODE_PRIVATE).edit().putBoolean("saylater_booblean_value",false).commit();
	}

}
