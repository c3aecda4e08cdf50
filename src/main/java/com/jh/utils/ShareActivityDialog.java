/*
 * Shows a non-cancelable dialog while it forwards a share request to the app's share screen.
 * onCreate retargets the incoming intent to a share activity loaded by class name. It then either
 * continues at once, if multidex loading is done, or waits for a MultiDexEvent. The event handler
 * opens the share screen only when a "share" component exists and the user is logged in, shows a
 * toast otherwise, and always closes the activity.
 */
package com.jh.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.component.Components;
import com.jh.eventControler.EventControler;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.publicshareinterface.model.ClickResultDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

public class ShareActivityDialog extends BaseActivity {
	Intent intent;
	private String intentType;
	private boolean isInner;
	
	private Dialog dialog;
	private ClickResultDTO clickResultDTOReal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activitydialoglayout);
		// A zero color is fully transparent, so only the layout's own content is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		getIntentData();
		if(MultiDexApplication.dexLoad){
			// Called with null when the dexes are already loaded; the handler never reads its
			// event argument.
			onEventMainThread(null);
		}else {
			EventControler.getDefault().register(this);
		}
	}

	private void getIntentData() {
		intent = getIntent();
		try {
			Class<?> clz = Class
					.forName("com.jh.common.activity.ShareToOthersActivity");
			if (clz != null) {
				if (intent != null) {
					// The "isExternal" extra only chooses which not-logged-in toast text is shown.
					isInner=intent.getBooleanExtra("isExternal", false);
					intent.setClass(this, clz);
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			BaseToastV.getInstance(this).showToastShort(
					getResources().getString(R.string.share_no_support));
			dismiss();
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
		finish();
	}

	@Override
	protected  void onDestroy() {
		super.onDestroy();
		dialog = null;
	}

	public  void onEventMainThread(MultiDexEvent event) {
		if (Components.hasComponent("share")) {//有分享组件时，已登录才跳转分享页
			if (ILoginService.getIntance().isUserLogin()) {
				startActivity(intent);
			} else {
				BaseToastV.getInstance(this).showToastShort(isInner==true? getResources().getString(R.string.forward_toothers_not_login):getResources().getString(R.string.share_toothers_not_login));

			}
		} else {
			BaseToastV.getInstance(this).showToastShort(
					getResources().getString(R.string.share_no_support));
		}
		dismiss();
	}

	@SuppressLint("NewApi")
	public static void startShareToothersActivity(String content) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, content);
			intent.putExtra("isExternal", true);
			// NEW_TASK is needed because startActivity is called on the application Context, not
			// on an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Limiting resolution to the app's own package keeps the share inside the app; if no
			// activity is found, a toast is shown instead.
			intent.setPackage(AppSystem.getInstance().getPackageName());
			PackageManager packageManager = AppSystem.getInstance().getContext().getPackageManager();
			List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
			if(activities == null || activities.size() == 0){
				//应用内没有可处理分享的页面
				BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("不支持此功能");
			}else {
				AppSystem.getInstance().getContext().startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Unregistering in finish covers every way the activity closes, including dismiss.
		EventControler.getDefault().unregister(this);
	}
}
