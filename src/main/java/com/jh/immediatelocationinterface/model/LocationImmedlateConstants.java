package com.jh.immediatelocationinterface.model;

/**
 * Event key used to signal a red-dot reminder update.
 */
public class LocationImmedlateConstants {
	/**
	 * 红点更新
	 */
	public static final String JHMsgRemindMessage = "JHMsgRemindMessage";
}
