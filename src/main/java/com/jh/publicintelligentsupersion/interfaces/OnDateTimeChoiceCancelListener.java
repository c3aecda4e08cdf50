/*
 * Callback that signals a date or time choice was cancelled.
 */
package com.jh.publicintelligentsupersion.interfaces;

public interface OnDateTimeChoiceCancelListener {

	/**
	 * 取消选择
	 */
	public void onDateCancel();
}
