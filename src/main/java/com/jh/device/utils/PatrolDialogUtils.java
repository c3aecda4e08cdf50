/*
 * Shows one shared, non-focus-sized loading dialog with optional text. It replaces any loading
 * dialog shown before and hides it again on request. The dialog and context are static, so all
 * callers share a single instance: a second show closes the first, and hide closes whichever is
 * current.
 */
package com.jh.device.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 显示等待的加载框
 * 
 * */
public class PatrolDialogUtils {

	static Dialog dialog = null;
	static Context mcontext = null;
	int width = 0;
	int height = 0;

	/**
	 * 显示loading
	 */
	public static void showDialogProgress(Context context, String text) {
		try {
			// Skips showing when the context is an Activity that is finishing. Other non-null
			// contexts proceed.
			if (context != null && !((context instanceof Activity) && ((Activity) context).isFinishing())) {
				mcontext = context;
				View view = LayoutInflater.from(context).inflate(R.layout.patrol_device_base_progress, null);
				TextView powText = (TextView) view.findViewById(R.id.text);
				// Text is shown only when non-empty; otherwise the text view keeps its visibility
				// from the layout.
				if (!TextUtils.isEmpty(text)) {
					powText.setVisibility(View.VISIBLE);
					powText.setText(text);
				}
				LinearLayout llProgressBar = (LinearLayout) view.findViewById(R.id.loading_progress);
				llProgressBar.setVisibility(View.VISIBLE);
				view.measure(0, 0);
				// Dismisses the previously shown shared dialog before replacing it.
				if (dialog != null) {
					dialog.dismiss();
				}
				dialog = new Dialog(context, R.style.device_dialog);
				dialog.show();
				dialog.setContentView(view);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				// The window takes the content's unspecified-measure size, so it wraps the spinner
				// and text.
				lp.width = view.getMeasuredWidth();
				lp.height = view.getMeasuredHeight();
				// Alpha 0.8 makes the whole window slightly translucent.
				lp.alpha = 0.8f;
				dialogWindow.setAttributes(lp);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置点击空白处不消失dialog
	 */
	public static void setNoCancle() {
		if (mcontext != null && dialog != null && dialog.isShowing()) {
			try {
				dialog.setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 隐藏dialog
	 */
	public static void hiddenDialogProgress() {
		if (mcontext != null && dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
