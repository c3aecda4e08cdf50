/*
 * Widget subclass for a scrolling view, adding divider settings, a column count and a type.
 */
package com.jh.placerTemplate.analytical.layout.model;

public class Scroll extends Widget{
	//分隔线
	public boolean divider;
	
	public String dividerColor = "";
	
	public int colums = 0;

	public String type = "";

}
