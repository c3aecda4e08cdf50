/*
 * Opens the sender's notice list. With no network, viewActivity shows a short toast and returns. A
 * logged-in user gets SenderNotifyListActivity, and anyone else is sent to the login screen
 * instead.
 */
package com.jh.intelligentcommunicate.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.intelligentcommunicate.activitys.SenderNotifyListActivity;
import com.jh.net.NetStatus;

public class StartNotifyListActivity {

	/**
	 * 消息列表
	 * @param context
	 */
	public void viewActivity(Context context) {
		if (!NetStatus.hasNet(context)) {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (ILoginService.getIntance().isUserLogin()) {
			SenderNotifyListActivity.startActivity(context);
		} else {
			context.startActivity(new Intent(context, LoginActivity.class));
		}
	}

}
