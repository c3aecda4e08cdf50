/*
 * Abstract task that carries a tag string, set once when constructed.
 */
package com.jh.app.util;

public abstract class BaseWaitTask extends BaseTask {
	private String mTag;

	public String getTag() {
		return mTag;
	}

	public BaseWaitTask(String tag) {
		mTag = tag;
	}
}
