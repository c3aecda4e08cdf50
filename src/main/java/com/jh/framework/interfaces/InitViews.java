package com.jh.framework.interfaces;

/**
 * A screen or view part that finds its views, fills them and sets their listeners.
 */
public interface InitViews {
	void getViews();

	void setViews();

	void setListeners();
}
