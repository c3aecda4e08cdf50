package com.jh.customerservice.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：标题、内容，确定时调用 setOnConfirmListener 设置的监听
 */
public class AlertView extends AlertDialog {
	private DialogInterface.OnClickListener confirmListener;

	public AlertView(Context context) {
		super(context);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (confirmListener != null) {
					confirmListener.onClick(dialog, which);
				}
			}
		});
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	public void setContent(String content) {
		setMessage(content);
	}

	public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
		confirmListener = listener;
	}
}
