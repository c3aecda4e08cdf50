/*
 * Declares one back callback that takes no arguments and returns nothing.
 */
package com.pelmedor.cordova.Interface;

public interface BackHandledInterface {
	public abstract void back();
}
