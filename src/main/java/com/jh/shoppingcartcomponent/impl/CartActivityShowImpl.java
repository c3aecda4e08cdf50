/*
 * Lazily created singleton whose one action opens the shopping cart screen from a given context.
 */
package com.jh.shoppingcartcomponent.impl;

import android.content.Context;
import android.content.Intent;

import com.jh.shoppingcartcomponent.activity.ShoppingCartActivity;

public class CartActivityShowImpl {
	private static CartActivityShowImpl mInstance;


	public static CartActivityShowImpl getInstance() {
		if (mInstance == null) {
			synchronized (CartActivityShowImpl.class) {
				// The second null check inside the lock stops two threads that both passed the
				// first check from each creating an instance.
				if (mInstance == null) {
					mInstance = new CartActivityShowImpl();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 显示该组件页面
	 */
	public void gotoCartActivity(Context context) {
		Intent intent = new Intent(context, ShoppingCartActivity.class);
		context.startActivity(intent);
	}





}
