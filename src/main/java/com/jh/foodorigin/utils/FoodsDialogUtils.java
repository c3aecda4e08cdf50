/*
 * Keeps one shared progress dialog in static fields. showDialogProgress builds and shows it, while
 * setNoCancle and hiddenDialogProgress act on it only after a show and while it is showing. Each
 * new show dismisses the previous dialog first, so at most one is open.
 */
package com.jh.foodorigin.utils;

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

public class FoodsDialogUtils {
	static Dialog dialog = null;
	static Context mcontext = null;
	int width = 0;
	int height = 0;

	public static void showDialogProgress(Context context, String key) {
		try {
			if (context != null) {
				// A finishing Activity cannot host a new window, so nothing is shown.
				if ((context instanceof Activity)
						&& ((Activity) context).isFinishing()) {
					return;
				}
				mcontext = context;
				View view = LayoutInflater.from(context).inflate(
						R.layout.foods_base_progress, null);
				TextView powText = (TextView) view.findViewById(R.id.text);
				// The text view is made visible only when key has text; otherwise it keeps the
				// layout's own visibility.
				if (!TextUtils.isEmpty(key)) {
					powText.setVisibility(View.VISIBLE);
					powText.setText(key);
				}
				LinearLayout mPropLayout = (LinearLayout) view
						.findViewById(R.id.loading_progress);
				mPropLayout.setVisibility(View.VISIBLE);
				// Measuring with UNSPECIFIED gives the content's natural size, which later becomes
				// the window's width and height so the dialog wraps its content.
				view.measure(View.MeasureSpec.UNSPECIFIED,
						View.MeasureSpec.UNSPECIFIED);
				if (dialog != null) {
					dialog.dismiss();
				}
				dialog = new Dialog(context, R.style.foods_dialog);
				dialog.show();
				dialog.setContentView(view);

				Window dialogWindow = dialog.getWindow();
				dialogWindow
						.setBackgroundDrawableResource(android.R.color.transparent);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				lp.width = view.getMeasuredWidth();
				lp.height = view.getMeasuredHeight();
				lp.alpha = 0.8f; // 透明度
				dialogWindow.setAttributes(lp);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void setNoCancle() {
		if (mcontext != null) {
			if (dialog != null) {
				if (dialog.isShowing()) {
					try {
						dialog.setCancelable(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static void hiddenDialogProgress() {
		if (mcontext != null) {
			if (dialog != null) {
				if (dialog.isShowing()) {
					try {
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
