/*
 * Opens the store QR code list for the current app id from AppSystem, but only when the network is
 * up and the user is logged in. Otherwise the login screen or a no-network toast is shown instead.
 */
package com.jh.live.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.activitys.StoreQRCodeListActivity;
import com.jh.net.NetStatus;

/**门店二维码列表
 */
public class StartStoreQRCodeListActivity {

	public void viewActivity(final Context context) {
		if (NetStatus.hasNet(context)) {
			if (ILoginService.getIntance().isUserLogin()) {
				StoreQRCodeListActivity.startActivity(AppSystem.getInstance().getAppId()) ;
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				
			}
		} else {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
		}
	}
	
}
