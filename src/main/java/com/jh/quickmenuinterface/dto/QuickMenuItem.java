/*
 * Plain data holder for one quick-menu entry: a numeric type, a string value and an icon string,
 * each read and written through its own getter and setter with no checks.
 */
package com.jh.quickmenuinterface.dto;

public class QuickMenuItem {
	private int FloatMenuType;
	private String FloatMenuValue;
	private String Icon;

	public int getFloatMenuType() {
		return FloatMenuType;
	}
	public void setFloatMenuType(int floatMenuType) {
		this.FloatMenuType = floatMenuType;
	}
	public String getFloatMenuValue() {
		return FloatMenuValue;
	}
	public void setFloatMenuValue(String floatMenuValue) {
		this.FloatMenuValue = floatMenuValue;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		this.Icon = icon;
	}
	
	

}
