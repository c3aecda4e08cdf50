/*
 * Lets a host push a title into an IsetTitle receiver; ShellActivity implements it.
 */
package com.jh.mcshellComponent.core;

public interface Ititle {

	public void setTitle(IsetTitle set);
}
