/*
 * Builds a full-screen confirm dialog with a message and two buttons, and routes each button tap
 * to the matching callback before closing. State is per instance. Each instance keeps at most one
 * dialog, and calling showDialogProgress again dismisses the previous one first. The context must
 * be an Activity, because the screen size is read through its WindowManager. setNoCancle and
 * hiddenDialogProgress act only while this instance's dialog is showing.
 */
package com.jh.device.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.device.interfaces.DialogChangeInterface;
import com.pelmedor.commonlib.R;

/**
 * 显示确认对话框
 *
 * */
@SuppressLint("InflateParams")
public class PatrolDialogFrameUtils {

	int width = 0;
	int height = 0;
	Dialog dialog = null;
	Context mcontext = null;

	private TextView text_content;// 提示信息
	private TextView btn_true;// 确认的按钮
	private TextView btn_false;// 取消的按钮

	/**
	 * 显示loading
	 */
	public void showDialogProgress(Context context, String text, final DialogChangeInterface dialogChangeInterface) {
		try {
			if (context != null) {

				// Kept as given, not as the application context, because it is cast to Activity
				// further down. A non-Activity context throws ClassCastException, which the catch
				// below does not handle.
				mcontext = context;
				View view = LayoutInflater.from(context).inflate(R.layout.device_dialog_fragment, null);
				text_content = (TextView) view.findViewById(R.id.text_content);
				btn_true = (TextView) view.findViewById(R.id.btn_true);
				btn_false = (TextView) view.findViewById(R.id.btn_false);
				// When text is null or empty, the message view keeps its visibility from the
				// layout.
				if (!TextUtils.isEmpty(text)) {
					text_content.setVisibility(View.VISIBLE);
					text_content.setText(text);
				}
				btn_true.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The callback runs before dismissal. The dialog field is read at click
						// time, so the dialog current at that moment is the one closed.
						dialogChangeInterface.clickTrueBtn();
						dialog.dismiss();
					}
				});
				btn_false.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogChangeInterface.clickFalseBtn();
						dialog.dismiss();
					}
				});
				LinearLayout llProgressBar = (LinearLayout) view.findViewById(R.id.loading_progress);
				llProgressBar.setVisibility(View.VISIBLE);
				view.measure(0, 0);
				// Replaces any dialog this instance showed before, so only one stays open.
				if (dialog != null) {
					dialog.dismiss();
				}
				dialog = new Dialog(context, R.style.device_dialog);
				// The dialog is shown before its content and window attributes are set. The layout
				// params are then applied to the live window.
				dialog.show();
				dialog.setContentView(view);
				// Back or outside cancel closes the dialog without calling either button callback.
				dialog.setCancelable(true);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				DisplayMetrics dm = new DisplayMetrics();
				((Activity) mcontext).getWindowManager().getDefaultDisplay().getMetrics(dm);
				// The window is sized to the full display in pixels, e.g. 1080x1920, so the
				// transparent background covers the whole screen.
				lp.width = dm.widthPixels;
				lp.height = dm.heightPixels;
				lp.alpha = 1;
				dialogWindow.setAttributes(lp);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置点击空白处不消失dialog
	 */
	public void setNoCancle() {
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
	public void hiddenDialogProgress() {
		if (mcontext != null && dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
