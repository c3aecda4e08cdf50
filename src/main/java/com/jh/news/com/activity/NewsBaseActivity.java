package com.jh.news.com.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.net.NetworkUtils;
import com.pelmedor.commonlib.R;

/**
 * Base of the news screens: toasts, the network check and the paused flag.
 */
public class NewsBaseActivity extends BaseCollectActivity {
	protected boolean isPaused = false;
	private Toast toast;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
	}

	/** Hook for screens that hide the action bar. */
	protected void hideActionBar() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
	}

	public void showToast(String msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		toast.show();
	}

	public void showToastShort(String msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	/** Tells whether the network is up; with show set, says so in a toast when it is not. */
	public boolean checkNewWork(boolean show) {
		boolean available = NetworkUtils.isNetworkAvailable(this);
		if (!available && show) {
			showToastShort(getString(R.string.network_error));
		}
		return available;
	}

	/** Runs the task unless it is already waiting or running. */
	public void executeTaskIfNotExist(BaseTask task) {
		ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
	}
}
