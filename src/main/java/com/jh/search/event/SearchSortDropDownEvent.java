/*
 * Deprecated event describing a sort drop-down change: whether it is open, the child config item
 * involved, and the sort view it concerns. The constructor sets only the tag; the flag stays false
 * and the references null until their setters run.
 */
package com.jh.search.event;

import com.jh.search.config.dto.ChildItem;
import com.jh.search.view.SearchSortView;
import com.jh.searchinterface.event.IBaseEvent;

@Deprecated
public class SearchSortDropDownEvent extends IBaseEvent {

	private boolean isOpen;
	private ChildItem item;
	private SearchSortView view;
	public SearchSortDropDownEvent(String tag) {
		super(tag);
	}
	public boolean isOpen() {
		return isOpen;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	public ChildItem getItem() {
		return item;
	}
	public void setItem(ChildItem item) {
		this.item = item;
	}
	public SearchSortView getView() {
		return view;
	}
	public void setView(SearchSortView view) {
		this.view = view;
	}
	
	
}
