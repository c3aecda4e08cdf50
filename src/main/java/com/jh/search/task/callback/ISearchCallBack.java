package com.jh.search.task.callback;

/**
 * Receives a parsed result, or an error message plus a no-network flag.
 */
public interface ISearchCallBack<T> {
	
	public void success(T result);
	public void fail(String errorMessage, boolean isNoNetWork);
}
