package com.jh.qgp.shoppingcart.interfaces;

import android.content.Context;

/**
 * Told how a cart request ended; method names the request (0 adding to the cart).
 */
public interface IRequestListener {
	void onSuccess(int method, Object obj, Context context);

	void onError(int method, Object statusCode, Context context);
}
