/*
 * Start-up hook for the cart component; initApp does no work, and the fragment field is not set
 * here.
 */
package com.jh.shoppingcartcomponent;

import android.app.Application;

import com.jh.component.AppInit;
import com.jh.shoppingcartcomponent.activity.ShoppingCartFragment;

public class ShoppingCartInit implements AppInit{

	private ShoppingCartFragment fragment;
	
	@Override
	public void initApp(Application app, String appId) {
	}

}
