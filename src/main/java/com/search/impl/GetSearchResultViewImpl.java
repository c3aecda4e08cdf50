/*
 * Supplies the search results view to its host. getSearchView builds a SearchView on the currently
 * running activity and keeps it. setData and clearData pass their calls on to that kept view, and
 * do nothing until one has been built.
 */
package com.search.impl;

import android.app.Activity;
import android.view.View;

import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.interfaces.IGetSearchView;
import com.jh.searchinterface.interfaces.IResultCallBack;
import com.jh.searchinterface.interfaces.ISearchView;
import com.search.view.SearchView;

public class GetSearchResultViewImpl implements IGetSearchView{

    private SearchView view;
    @Override
    public View getSearchView(ISearchView mISearchView,IResultCallBack mIResultCallBack) {
    	// With no running activity no new view is built, so the call returns the view from an
    	// earlier call, or null if there was none.
    	Activity activity = PublicActivityLifeCycleCallback.isRunningActivity();
    	if(activity!=null){
            view = new SearchView(activity,mISearchView,mIResultCallBack);
    	}
        return view;
    }

    @Override
    public void setData(SearchEvent event) {
        if (view!=null) {
            view.setData(event);
        }
    }

    @Override
    public void clearData() {
        if (view!=null) {
            view.clearData();
        }
    }

}
