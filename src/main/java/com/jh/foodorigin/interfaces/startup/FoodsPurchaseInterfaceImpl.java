/*
 * Opens the purchase management screen for a store, but only for a logged-in user. It passes the
 * store id and the edit flag as extras. Without a login it starts the login screen instead, and
 * the purchase screen is not opened.
 */
package com.jh.foodorigin.interfaces.startup;

import android.content.Context;
import android.content.Intent;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.foodorigin.activity.FoodsPurchaseMainManagerActivity;
import com.jh.foodsinterface.constants.FoodsContants;
import com.jh.foodsinterface.interfaces.IFoodsPurchaseManageInterface;

public class FoodsPurchaseInterfaceImpl implements IFoodsPurchaseManageInterface {

	@Override
	public void gotoFoodsPurchaseActivity(Context context, String storeId,boolean isCanEdit) {
		if (ILoginService.getIntance().isUserLogin()) {
			Intent intent = new Intent();
			intent.setClass(context, FoodsPurchaseMainManagerActivity.class);
			intent.putExtra(FoodsContants.STORE_ID, storeId);
			intent.putExtra(FoodsContants.ISCANEDIT, isCanEdit);
			context.startActivity(intent);
		} else {
			//登录
			LoginActivity.startLogin(context);
		}
	}
}
