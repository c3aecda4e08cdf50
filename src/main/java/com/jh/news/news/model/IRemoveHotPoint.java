package com.jh.news.news.model;

/**
 * A column list that shows red dots: told when a column's dot goes and how many the menu icon shows.
 */
public interface IRemoveHotPoint {
	void onRemove(String partId);

	void setMenuIconDot(int num);
}
