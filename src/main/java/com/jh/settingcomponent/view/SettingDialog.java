package com.jh.settingcomponent.view;

import android.content.Context;

import com.jh.common.dialog.NewsPushDialog;

/**
 * Confirm dialog of the setting screens: the message with a left (confirm) and a right (cancel)
 * button.
 */
public class SettingDialog extends NewsPushDialog {

	public SettingDialog(Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		setLeftMsg("确定");
		setRightMsg("取消");
	}
}
