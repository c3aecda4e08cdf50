/*
 * Opens the store edit list for the current app id from AppSystem, with the fixed argument 3, once
 * the user is online and logged in. Otherwise it shows the login screen or a no-network toast.
 */
package com.jh.live.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.activitys.StoreEditListActivity;
import com.jh.net.NetStatus;

/**档口列表 3
 */
public class StartStoreCkoListActivity {

	public void viewActivity(final Context context) {
		if (NetStatus.hasNet(context)) {
			if (ILoginService.getIntance().isUserLogin()) {
				StoreEditListActivity.startActivity(AppSystem.getInstance().getAppId(), 3) ;
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		} else {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
		}
	}
	
}
