package com.jh.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.ListFragment;

/**
 * List fragment of the camera screens, with a loading dialog while a request runs.
 */
public class HiFragment extends ListFragment {
	private ProgressDialog progressDialog;

	public void showLoadingProgress() {
		if (getActivity() == null) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}

	public void dismissLoadingProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		dismissLoadingProgress();
		super.onDestroy();
	}
}
