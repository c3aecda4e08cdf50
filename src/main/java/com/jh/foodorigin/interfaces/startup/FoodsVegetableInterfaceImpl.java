/*
 * Opens the raw-material management screen, with no extras, for a logged-in user and otherwise
 * starts login instead. It implements no interface, so callers create and call it directly.
 */
package com.jh.foodorigin.interfaces.startup;

import android.content.Context;
import android.content.Intent;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.foodorigin.activity.FoodsVegetableMainManagerActivity;

public class FoodsVegetableInterfaceImpl  {

	public void gotoFoodsVegetableActivity(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			Intent intent = new Intent();
			intent.setClass(context, FoodsVegetableMainManagerActivity.class);
			context.startActivity(intent);
		} else {
			//登录
			LoginActivity.startLogin(context);
		}
	}
}
