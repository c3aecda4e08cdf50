package com.jh.qgp.goodsmineinterface.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The page of the user's favourite shops.
 */
public interface IGetQGPMyFavoriteShopFragment {
	Fragment getMyFavoriteShopFragment(Context context);
}
