package com.jh.news.news.model;

/**
 * Told which page of the column pager is being shown.
 */
public interface YueLoadIdInterfave {
	void returnLoadId(int position);
}
