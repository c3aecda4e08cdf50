package com.jh.common.impl;

/**
 * Holds the listener that the app sets to hear how SDK shares end; null when none is set.
 */
public class ImplUtil {
	private static final ImplUtil instance = new ImplUtil();
	private JHShareListener jhShareListener;

	public static ImplUtil getInstance() {
		return instance;
	}

	public JHShareListener getJHShareListener() {
		return jhShareListener;
	}

	public void setJHShareListener(JHShareListener jhShareListener) {
		this.jhShareListener = jhShareListener;
	}
}
