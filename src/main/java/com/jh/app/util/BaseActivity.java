package com.jh.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jh.dialog.DialogProcessor;

/**
 * Base for plain (non-fragment) activities: loading dialogs through DialogProcessor and the
 * destroyed flag, as JHFragmentActivity has them for fragment activities.
 */
public class BaseActivity extends Activity {
	private boolean isDestory = false;
	private DialogProcessor dialogProcessor;

	public boolean isDestory() {
		return isDestory;
	}

	/** Set-up hook for subclasses, which call it themselves. */
	public void init() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogProcessor = new DialogProcessor(this);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		if (dialogProcessor != null) {
			Dialog rDialog = dialogProcessor.onCreateDialog(id, args);
			if (rDialog != null) {
				return rDialog;
			}
		}
		return super.onCreateDialog(id);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		if (dialogProcessor != null) {
			dialogProcessor.onPrepareDialog(id, dialog, args);
		}
	}

	public void showLoading() {
		if (dialogProcessor != null) {
			dialogProcessor.showLoading();
		}
	}

	public void showLoading(int resId) {
		if (dialogProcessor != null) {
			dialogProcessor.showLoading(resId);
		}
	}

	public void showLoading(String loadingString) {
		if (dialogProcessor != null) {
			dialogProcessor.showLoading(loadingString);
		}
	}

	public void showLoading(String loadingString, boolean cancelable) {
		if (dialogProcessor != null) {
			dialogProcessor.showLoading(loadingString, cancelable);
		}
	}

	public void showLoading(String title, String loadingString) {
		if (dialogProcessor != null) {
			dialogProcessor.showLoading(title, loadingString);
		}
	}

	public void showLoading(String title, String loadingString, boolean cancelable) {
		if (dialogProcessor != null) {
			dialogProcessor.showLoading(title, loadingString, cancelable);
		}
	}

	public void hideLoading() {
		if (dialogProcessor != null) {
			dialogProcessor.hideLoading();
		}
	}

	public void showDialog(int dialogCode, String title, String message, DialogInterface.OnClickListener oklistener) {
		if (dialogProcessor != null) {
			dialogProcessor.showDialog(dialogCode, title, message, oklistener);
		}
	}

	public void dismissDialog1(int id) {
		if (dialogProcessor != null) {
			dialogProcessor.dismissDialog1(id);
		}
	}

	/** Runs the task on the shared executor. */
	public void excuteTask(BaseTask task) {
		ConcurrenceExcutor.getInstance().addTask(task);
	}

	/** Runs the task unless it is already waiting or running. */
	public void executeExclude(BaseTask task) {
		ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
	}

	@Override
	protected void onDestroy() {
		isDestory = true;
		if (dialogProcessor != null) {
			dialogProcessor.destory();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		isDestory = true;
		if (dialogProcessor != null) {
			dialogProcessor.destory();
		}
		super.finish();
	}
}
