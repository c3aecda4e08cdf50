package com.jh.storeslivecomponent.refresh;

import android.view.View;

/**
 * Internal class for providing methods to set the Empty View.
 * 
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls the Empty View Method on the Refreshable View. This is needed
	 * because by default Android doesn't think that AdapterViews should have an
	 * EmptyView, any view that's passed is simply added to the View Hierarchy.
	 * 
	 * @param emptyView
	 *            - The new Empty View
	 */
	public void setEmptyViewInternal(View emptyView);

	/**
	 * Should call PullToRefreshBase.this.setEmptyView() which will then
	 * automatically call through to setEmptyViewInternal();
	 * 
	 * @param emptyView
	 *            - The new Empty View
	 */
	public void setEmptyView(View emptyView);

}
