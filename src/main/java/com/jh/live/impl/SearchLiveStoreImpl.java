/*
 * Search-module adapter for live stores: getFragment creates the result fragment, sets the search
 * controller on it after construction and keeps it, and the data methods forward to it.
 */
package com.jh.live.impl;

import android.support.v4.app.Fragment;

import com.jh.live.fragments.LiveStoreSearchResultFragment;
import com.jh.liveinterface.interfaces.ISearchLiveStoreInterface;
import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;
import com.jh.searchinterface.interfaces.ISearchControlInterface;

import java.util.List;

public class SearchLiveStoreImpl implements ISearchLiveStoreInterface {

	/**
	 * Only the last fragment from getFragment is kept; setData, clearData and noMoreData need
	 * getFragment called first, or mFragment is null.
	 */
	private LiveStoreSearchResultFragment mFragment;
	
	@Override
	public Fragment getFragment(
			ISearchControlInterface iSearchTextCallbackInterface) {
		mFragment = new LiveStoreSearchResultFragment();
		mFragment.setISearchControlInterface(iSearchTextCallbackInterface);
		return mFragment;
	}

	@Override
	public void setData(List<SearchResultLiveStoreDTO> result) {
		mFragment.setData(result);
	}

	@Override
	public void clearData() {
		mFragment.clearData();
	}

	@Override
	public void noMoreData() {
		mFragment.noMoreData();
	}

}
