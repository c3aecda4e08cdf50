/*
 * Creates the search result fragment for a search type. Each of the four handled types maps to one
 * fragment class, which is built with Fragment.instantiate and given the search view through
 * initSearchView before it is returned as an IBaseSearchResultFragment.
 */
package com.jh.search.controller;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.jh.search.activity.fragment.JHLiveSerachFragment;
import com.jh.search.activity.fragment.JHLiveStoreSerachFragment;
import com.jh.search.activity.fragment.JHMallSearchFragmentNew;
import com.jh.search.activity.fragment.JHRepositorySearchFragmentNew;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.interfaces.IBaseSearchResultFragment;
import com.jh.searchinterface.interfaces.ISearchView;

public class SearchFragmentHelper {
	
	public static IBaseSearchResultFragment SearchResultFragmentFactory(Context context, SearchEnum.SearchType type,
			ISearchView ISearchView) {

		// Any type without a case leaves this null, so callers must handle a null result.
		IBaseSearchResultFragment fragment = null;
		switch (type) {
			case Library:
					// The view is handed over right after instantiation, before the fragment is
					// attached, so it is available when the fragment's own lifecycle starts.
					fragment = (JHRepositorySearchFragmentNew)Fragment.instantiate(context, JHRepositorySearchFragmentNew.class.getName());
					((JHRepositorySearchFragmentNew)fragment).initSearchView(ISearchView);
				break;
			case Mall:
					fragment = (JHMallSearchFragmentNew)Fragment.instantiate(context, JHMallSearchFragmentNew.class.getName());
					((JHMallSearchFragmentNew)fragment).initSearchView(ISearchView);
				break;
			case Live:
					fragment = (JHLiveSerachFragment)Fragment.instantiate(context, JHLiveSerachFragment.class.getName());
					((JHLiveSerachFragment)fragment).initSearchView(ISearchView);
				break;
			case LiveStore:
					fragment = (JHLiveStoreSerachFragment)Fragment.instantiate(context, JHLiveStoreSerachFragment.class.getName());
					((JHLiveStoreSerachFragment)fragment).initSearchView(ISearchView);
				break;
		}
		return fragment;
	}
}
