/*
 * Search-module adapter: getFragment creates a LiveSearchResultFragment bound to the search
 * controller and keeps it, and the data methods forward to that fragment.
 */
package com.jh.live.impl;

import android.support.v4.app.Fragment;

import com.jh.live.fragments.LiveSearchResultFragment;
import com.jh.liveinterface.interfaces.ISearchLiveInterface;
import com.jh.searchinterface.dto.SearchResultLiveDTO;
import com.jh.searchinterface.interfaces.ISearchControlInterface;

import java.util.List;

public class SearchLiveImpl implements ISearchLiveInterface{

    /**
     * Holds only the most recently created fragment; getFragment must run before setData,
     * clearData or noMoreData, or those calls hit a null field.
     */
    private LiveSearchResultFragment mFragment ;

    public Fragment getFragment(ISearchControlInterface searchControlInterface){
        mFragment = new LiveSearchResultFragment(searchControlInterface);
        return mFragment;
    }

    @Override
    public void setData(List<SearchResultLiveDTO> result) {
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
