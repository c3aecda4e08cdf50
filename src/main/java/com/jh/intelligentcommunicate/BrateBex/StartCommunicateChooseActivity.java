/*
 * Opens the intelligent-communication store list. viewActivity shows a short "no network
 * connection, please check the network" toast when offline and stops there. A logged-in user gets
 * the store chooser; anyone else gets the login screen.
 */
package com.jh.intelligentcommunicate.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.intelligentcommunicate.activitys.CommunicateChooseStoreActivity;
import com.jh.net.NetStatus;

public class StartCommunicateChooseActivity {

	/**
	 * 跳转到智能通讯的门店列表
	 * @param context
	 */
	public void viewActivity(Context context) {
		if (!NetStatus.hasNet(context)) {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (ILoginService.getIntance().isUserLogin()) {
			// Any non-zero code, here 1, opens the chooser as the store directory instead of the
			// notice-recipient picker.
			CommunicateChooseStoreActivity.startChoosePeopleActivity(context, 1);
		} else {
			context.startActivity(new Intent(context, LoginActivity.class));
		}
	}

}
