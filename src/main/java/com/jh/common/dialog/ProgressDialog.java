/*
 * Shows a centered, lightly dimmed loading dialog from the process_dialog layout, with the message
 * defaulting to the loading string resource. The constructor sets the content view, then init
 * looks up the message, container and progress bar and adjusts the window, after which setMessage
 * and setCancelable run. Both show and dismiss pass through canRun, which checks whether the
 * owning activity is marked destroyed, so neither call acts once that activity is gone.
 */
package com.jh.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.app.util.BaseActivity;
import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;

public class ProgressDialog extends Dialog {

	private Context mContext;
	private TextView mMessage;
	private ProgressBar dialog_progressbar;
	private LinearLayout progressDialogLL;

	public ProgressDialog(Context context) {
		this(context, context.getString(R.string.loading), false);
	}

	public ProgressDialog(Context context, String message) {
		this(context, message, false);
	}

	public ProgressDialog(Context context, boolean cancable) {
		this(context, context.getString(R.string.loading), cancable);
	}

	public ProgressDialog(Context context, String message, boolean cancalble) {
		super(context, R.style.process_dialog);
		setContentView(R.layout.process_dialog);
		mContext = context;
		init(context);
		setMessage(message);
		setCancelable(cancalble);
	}

	private void init(Context context) {
		mContext = context;
		setCanceledOnTouchOutside(false); // 设置触摸屏幕上时，对话框不消失
		mMessage = (TextView) findViewById(R.id.progress_dialog_message);
		progressDialogLL = (LinearLayout) findViewById(R.id.progressdialog_ll);
		dialog_progressbar = (ProgressBar) findViewById(R.id.progress_dialog_processbar);
		// Gravity is set on the attributes object in place; the next lines fetch the attributes
		// again, set dimAmount to 0.2 on a scale where 0 is no dimming and 1 is fully dark, and
		// push them back with setAttributes so the window applies both.
		getWindow().getAttributes().gravity = Gravity.CENTER;//居中
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.2f;//背景的暗区值
		getWindow().setAttributes(lp);
	}

	/**
	 * 设置ProgressBar是否可见
	 * 
	 * @param visbility
	 */
	public void setProgressBarVisible(int visbility) {
		if (dialog_progressbar != null) {
			dialog_progressbar.setVisibility(visbility);
		}
	}

	/**
	 * 设置ProgressDialogLL的padding值
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setProgressDialogLLPadding(int left, int top, int right, int bottom) {
		if (progressDialogLL != null) {
			progressDialogLL.setPadding(left, top, right, bottom);
		}
	}

	public void setProgressStyle(int styleSpinner) {
	}

	public void setMessage(String string) {
		// Unlike NewsPushDialog, there is no null check here; the value goes to setText as given.
		mMessage.setText(string);
	}

	@Override
	public void show() {
		if (canRun()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		// Guarded like show, so after the owning activity is destroyed a dismiss call does
		// nothing.
		if (canRun()){
			super.dismiss();
		}
	}

	/**
	 * 判断所属Activity是否可用（未被销毁）
	 * 
	 * @return
	 */
	public boolean canRun() {
		// Returns false for a null Context, for either activity type whose isDestory reports true,
		// and when that check throws; any other Context, such as an application Context, counts as
		// usable and returns true.
		try {
			if (mContext == null) {
				return false;
			}
			if (mContext instanceof JHFragmentActivity) {
				return !((JHFragmentActivity) mContext).isDestory();
			} else if (mContext instanceof BaseActivity) {
				return !((BaseActivity) mContext).isDestory();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
