package com.jh.news.news.callback;

/**
 * Told when deleting has left a list empty.
 */
public interface CollectDeleteCallback {
	void noData();
}
