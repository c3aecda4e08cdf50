package com.jh.search.task.callback;

/**
 * Result of the news-detail request that opens a library search hit.
 */
public interface IGetNewsResultDetailCallBack<T> {
	public void success(T result);

	public void fail(String errMsg);
}
