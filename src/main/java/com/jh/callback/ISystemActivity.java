/*
 * Callback an activity implements so that a dialog can be shown on it.
 */
package com.jh.callback;

public interface ISystemActivity {

	/**
	 * 当前activity显示对话框回调
	 */
	void showDialog();
}
