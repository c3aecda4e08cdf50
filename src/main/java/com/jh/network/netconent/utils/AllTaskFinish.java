/*
 * Single-method callback interface whose finish takes no arguments and returns nothing.
 */
package com.jh.network.netconent.utils;

public interface AllTaskFinish {
	public void finish();
}
