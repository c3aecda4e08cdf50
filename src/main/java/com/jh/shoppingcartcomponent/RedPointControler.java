/*
 * Red-dot data source for the shopping cart. selectRedDot refreshes the cart count only when a
 * user is logged in, and delete always returns false without removing anything.
 */
package com.jh.shoppingcartcomponent;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.reddotcomponentinterface.Interface.IRedDotData;

public class RedPointControler implements IRedDotData {
	
	public RedPointControler(Context mContext){
	}
	
	@Override
	public void selectRedDot() {
		boolean isLogin = ILoginService.getIntance().isUserLogin();
		if (isLogin) {
			ShopCartNumManager.getInstance().getShoppingCartNumAndDB();
		}
	}

	@Override
	public boolean delete(String parentInfoId) {
		return false;
	}

}
