package com.talrinor.wepay.core.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talrinor.maframe.UIData;
import com.talrinor.wepay.util.ResourceUtil;
import com.talrinor.wepay.widget.TipToast;

public abstract class BaseActivity2 extends FragmentActivity {
	public UIData mUIData = null;
	private ProgressDialog progress = null;

	protected abstract UIData createUIData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mUIData = (UIData) savedInstanceState.getSerializable("uiData");
		}
		if (mUIData == null) {
			mUIData = createUIData();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("uiData", mUIData);
	}

	public void startFragment(Fragment fragment) {
		replace(fragment, false);
	}

	public void startRotateFragment(boolean addToBack, Fragment fragment) {
		replace(fragment, addToBack);
	}

	private void replace(Fragment fragment, boolean addToBack) {
		if (isFinishing()) {
			return;
		}
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(ResourceUtil.getIdRes("wepay_main_fragment_container"), fragment,
				fragment.getClass().getName());
		if (addToBack) {
			t.addToBackStack(null);
		}
		t.commitAllowingStateLoss();
	}

	public void startDialogFragment(DialogFragment fragment) {
		fragment.show(getSupportFragmentManager(), fragment.getClass().getName());
	}

	public boolean isCurrentFragment(String name) {
		Fragment f = getSupportFragmentManager().findFragmentById(
				ResourceUtil.getIdRes("wepay_main_fragment_container"));
		return f != null && f.getClass().getName().equals(name);
	}

	public boolean checkNetWork() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			View root = findViewById(android.R.id.content);
			TipToast.make(getString(ResourceUtil.getStringRes("wepay_error_network")), root).show();
			return false;
		}
		return true;
	}

	public void showNetProgress(String msg, View anchor) {
		if (progress == null) {
			progress = new ProgressDialog(this);
			progress.setCancelable(false);
		}
		progress.setMessage(msg == null ? getString(ResourceUtil.getStringRes("wepay_loading")) : msg);
		progress.show();
	}

	public void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}
}
