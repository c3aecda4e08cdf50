/*
 * Deprecated event pairing its tag with a sort-filter view, which is set after construction and is
 * null until then.
 */
package com.jh.search.event;

import com.jh.search.view.SearchSortFilterView;
import com.jh.searchinterface.event.IBaseEvent;

@Deprecated
public class SearchFilterShowEvent extends IBaseEvent {
	public SearchFilterShowEvent(String tag) {
		super(tag);
	}

private SearchSortFilterView view;

public SearchSortFilterView getView() {
	return view;
}

public void setView(SearchSortFilterView view) {
	this.view = view;
}

}
