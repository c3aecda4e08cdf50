package com.jh.news.impl;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.jh.news.news.mycommentandfavourite.NewsFavouriteFragment;
import com.jh.newsinterface.interfaces.IGetNewsFavouriteFragment;

/**
 * The news favourites page, for the personal pages' favourites tab.
 */
public class GetNewsFavouriteFragmentImpl implements IGetNewsFavouriteFragment {
	@Override
	public Fragment GetFavouriteFragment(Context context) {
		return new NewsFavouriteFragment();
	}
}
