/*
 * Single callback with no arguments for a change in login status.
 */
package com.pelmedor.cordova.Interface;

public interface ILoginStatusChanage {
	public void onChange();
}
