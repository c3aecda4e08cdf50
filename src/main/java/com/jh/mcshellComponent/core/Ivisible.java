/*
 * Single-method callback that switches a visible state on or off by a boolean.
 */
package com.jh.mcshellComponent.core;

public interface Ivisible {

	public void setVsible(boolean boo);
}
