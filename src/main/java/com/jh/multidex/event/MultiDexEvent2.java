package com.jh.multidex.event;

public class MultiDexEvent2 {

	public static final int TAG_BACK = 2;
	public static final int TAG_MAIN = 1;

	protected String msg;
	protected int mTag;

	public MultiDexEvent2(String msg, int tag) {
		this.msg = msg;
		mTag = tag;
		// Runs from the constructor, so a subclass override executes before the subclass's own
		// fields are initialised.
		todoSomething();
	}

	public int getTag() {
		return mTag;
	}

	public void todoSomething() {

	}
}
