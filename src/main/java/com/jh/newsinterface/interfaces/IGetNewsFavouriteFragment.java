package com.jh.newsinterface.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The page of the user's favourite news.
 */
public interface IGetNewsFavouriteFragment {
	Fragment GetFavouriteFragment(Context context);
}
