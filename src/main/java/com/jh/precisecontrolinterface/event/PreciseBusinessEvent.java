/*
 * Broadcast payload for refreshing screens: two string flags and an int flag, with four string
 * constants as named values.
 */
package com.jh.precisecontrolinterface.event;

/**
 * 功能描述：广播 刷新界面
 */
public class PreciseBusinessEvent {

	public static final String DELETE = "delete";
	public static final String UPDATE = "update";
	/**
	 * Its value is add_store, not the constant's name, so match by the constant.
	 */
	public static final String UPDATE_ADD = "add_store";
	public static final String UPDATE_ALL = "update_all";
	private String stFlag;
	private String stFlagNext;
	private int intFlag;

	public String getStFlag() {
		return stFlag;
	}

	public String getStFlagNext() {
		return stFlagNext;
	}

	public void setStFlagNext(String stFlagNext) {
		this.stFlagNext = stFlagNext;
	}

	public void setStFlag(String stFlag) {
		this.stFlag = stFlag;
	}

	public int getIntFlag() {
		return intFlag;
	}

	public void setIntFlag(int intFlag) {
		this.intFlag = intFlag;
	}

}
