/*
 * Contract for opening the image-text recording screen, with InterfaceName as the string key for
 * its implementation.
 */
package com.pelmedor.imagetextrecordinterface.interfaces;

import android.content.Context;

public interface IStartImageTextRecordActivity {
	String InterfaceName = "IStartImageTextRecordActivity";
	/**
	 * 跳转至图文录制Activity
	 * @param fromActivity
	 * @param isNeedDialog
	 */
	void startImageTextRecordActivity(Context fromActivity, boolean isNeedDialog);
}
