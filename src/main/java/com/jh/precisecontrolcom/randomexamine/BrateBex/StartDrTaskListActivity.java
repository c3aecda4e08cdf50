/*
 * Opens the inspection task list after two checks in order. With no network it shows a short toast
 * and returns; without a logged-in user it opens the login screen in place of the list.
 */
package com.jh.precisecontrolcom.randomexamine.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.randomexamine.activities.InspectTaskListActivity;

/**
 * 检查网络和登录状态
 */
public class StartDrTaskListActivity {

	public void viewActivity(Context context) {
		if (!NetStatus.hasNet(context)) {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!(ILoginService.getIntance().isUserLogin())) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		} else {
			InspectTaskListActivity.toStartActivity(context);
		}
	}
}
