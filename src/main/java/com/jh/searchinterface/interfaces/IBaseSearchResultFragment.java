package com.jh.searchinterface.interfaces;

import android.support.v4.app.Fragment;

import com.jh.searchinterface.event.SearchEvent;

/**
 * 搜索结果页: one fragment per search type, which the search screen adds, shows and hides, and
 * hands the results of its search view.
 */
public abstract class IBaseSearchResultFragment extends Fragment {

	/** The search view that runs this page's searches (refresh, next page, sort, filter). */
	public abstract void initSearchView(ISearchView searchView);

	/** Shows a search result (a refresh or a further page). */
	public abstract void setData(SearchEvent event);

	/** Drops the shown results, before the results of another search come. */
	public abstract void clearData();
}
