package com.jh.news.favor.controller;

/**
 * Told how a news request ended: success with its result, fail with the error.
 */
public interface IAddResult {
	void success(Object object);

	void fail(Object object);
}
