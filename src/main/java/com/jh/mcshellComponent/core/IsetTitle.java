/*
 * Receives a title string; SheelFragment implements it to update its title view.
 */
package com.jh.mcshellComponent.core;

public interface IsetTitle {

	public void setTitle(String title);
}
