package com.jh.news.limit.callback;

/**
 * Told after a news item of a list was opened, so that the list can show it as read.
 */
public interface IGotoContentNotifyListCallback {
	void notifyList();
}
