package com.jh.common.impl;

/**
 * Told how a share through a platform SDK ended.
 */
public interface JHShareListener {

	void onComplete();

	void onError();

	void onCancel();
}
