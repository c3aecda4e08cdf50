package com.jh.startpage.fviewflipper;

public final class Constants {
	/**
	 * Touch moving threshold
	 */
	public static final int TOUCH_MOVING = 20;
}
