package com.jh.common.bean;

import android.content.Context;

/**
 * A context together with a flag string, handed to components that start a screen.
 */
public class ExtralContent {
	private Context context;
	private String flagSt;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getFlagSt() {
		return flagSt;
	}

	public void setFlagSt(String flagSt) {
		this.flagSt = flagSt;
	}
}
