package com.jh.utils;

/**
 * fail carries a message plus whether it failed for lack of network.
 */
public interface CameraBack<T> {
	void success(T response);
	void fail(String errorMessage, boolean isNoNetWork);
}
