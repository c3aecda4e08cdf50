/*
 * Scene-selection screen, opened when the user has no scene type. It registers itself with
 * ContactActivityManager, sends a logged-out user to login after finishing all tracked activities,
 * and clears the reminder red point. Back, from the key or the return view, goes through exit().
 * If this screen is the only activity in its task, exit() first launches the activity class named
 * by the stored home-page setting, then finishes.
 */
package com.jh.customerservice.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.customerservice.util.ContactRemindHandler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publiccontact.util.AdvertiseSetting;
import com.jh.publiccontact.util.ContactActivityManager;
import com.pelmedor.commonlib.R;

import java.util.List;

public class CSSceneActivity extends JHFragmentActivity implements
		OnClickListener {

	private AdvertiseSetting setting = AdvertiseSetting.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets ContactActivityManager.finishAll close this screen together with the
		// other tracked activities.
		ContactActivityManager.addActivity(this);
		if (!ILoginService.getIntance().isUserLogin()) {
			ContactActivityManager.finishAll();
			LoginActivity.startLogin(this);
			finish();
		}
		setContentView(R.layout.cs_customer_service_scene_layout);
		initView();
		ContactRemindHandler.getInstance().removeRedPoint();
	}

	private void initView() {
		findViewById(R.id.cs_scenes_return).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cs_scenes_return) {
			onBackPressed();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private void exit() {
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> taskList = am.getRunningTasks(2);
		// The first entry from getRunningTasks is the current task. With one activity or fewer,
		// leaving would exit it, so the home page is opened first.
		if (taskList == null || taskList.get(0).numActivities <= 1) {
			String homePaper = setting.getHomePaper();
			if (!TextUtils.isEmpty(homePaper)) {
				try {
					// The home page is loaded by class name; a name that does not resolve is
					// ignored and the screen just finishes.
					Class<?> cls = Class.forName(homePaper);
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(this, cls);
					startActivity(intent);
				} catch (ClassNotFoundException e) {
				}
			}
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		exit();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
