/*
 * Opens the device list screen for a logged-in user after a network check.
 * MineDeviceActivity.startActivity takes no context, so the context here serves only the login
 * screen and the no-network toast.
 */
package com.jh.live.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.activitys.MineDeviceActivity;
import com.jh.net.NetStatus;

/**设备管理
 */
public class StartMyDeviceActivity {

	public void viewActivity(final Context context) {
		if (NetStatus.hasNet(context)) {
			if (ILoginService.getIntance().isUserLogin()) {
				MineDeviceActivity.startActivity() ;
			} else {
				Intent intent = new Intent(context, LoginActivity.class) ;
				context.startActivity(intent);
			}
		} else {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
		}
	}
}
