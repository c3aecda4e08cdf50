package com.jh.search.event;

import com.jh.search.view.SearchSortView;
import com.jh.searchinterface.event.IBaseEvent;

/**
 * A sort item was chosen: the other sort items with this tag drop their selection.
 */
public class SearchSortSelectedEvent extends IBaseEvent {
	private SearchSortView view;

	public SearchSortSelectedEvent(String tag) {
		super(tag);
	}

	public SearchSortView getView() {
		return view;
	}

	public void setView(SearchSortView view) {
		this.view = view;
	}
}
