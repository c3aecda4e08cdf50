package com.jh.common.messagecenter.notification;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

/**
 * 可在非 Activity 的 Context 上显示的进度对话框(系统级窗口)
 */
public class SystemProgressDialog extends ProgressDialog {

	private SystemProgressDialog(Context context) {
		super(context);
	}

	public static SystemProgressDialog showDialog(Context context, String message, boolean cancelable) {
		SystemProgressDialog dialog = new SystemProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		if (!(context instanceof Activity)) {
			dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		dialog.show();
		return dialog;
	}
}
