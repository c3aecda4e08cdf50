/*
 * Holds broadcast action strings, here the one sent when the last tracked activity is destroyed.
 */
package com.jh.callback.model;

public interface BroadCastAction {
	
	/**
	 * 关闭activity
	 */
	String ACTIVITYDESTORY ="com.pelmedor.ActivityDestory";
}
