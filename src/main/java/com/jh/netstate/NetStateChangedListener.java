/*
 * Callback the receiver calls, with no arguments, on each connectivity change.
 */
package com.jh.netstate;

public interface NetStateChangedListener {
	public void netStateChanged();
}
