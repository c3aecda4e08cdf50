/*
 * Base class for entry classes that must check login before navigating. checkLogin either confirms
 * a logged-in user or opens the login screen. gotoActivity uses it, then starts an activity it
 * finds by class name, so callers need no compile-time link to the target.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToast;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;

public class BaseReflection {

	/**
	 * Returns true when a user is logged in. Otherwise it starts the login screen and returns
	 * false, so callers only need to stop.
	 */
	protected boolean checkLogin(Context context) {
		ILoginService loginService = ILoginService.getIntance();
		if (loginService.isUserLogin()) {
			return true;
		} else {
			LoginActivity.startLogin(context);
			return false;
		}
	}

	protected void gotoActivity(Context context, String classUrl) {
		if (checkLogin(context)) {
			try {
				// The name is trimmed so stray spaces do not break the lookup. A name that cannot
				// be loaded lands in the catch and shows the not-supported toast.
				Class<?> c = Class.forName(classUrl.trim());
				if (c != null) {

					Intent intent = new Intent(context, c);
					context.startActivity(intent);
				} else {
					BaseToast.getInstance(context, "不支持此功能!").show();
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				BaseToast.getInstance(context, "不支持此功能!").show();
			}
		}
	}
}
