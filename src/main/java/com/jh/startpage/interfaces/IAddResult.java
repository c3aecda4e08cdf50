package com.jh.startpage.interfaces;

/**
 * Result of a start page request.
 */
public interface IAddResult {

	void success(String result);

	void fail(String errorMessage);
}
