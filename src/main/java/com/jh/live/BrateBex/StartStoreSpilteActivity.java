/*
 * Opens StoreEnterEntrancesActivity for a logged-in user with network access. A user who is not
 * logged in is sent to the login screen, and without network only a toast appears.
 */
package com.jh.live.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.storeenter.activity.StoreEnterEntrancesActivity;
import com.jh.net.NetStatus;

/**门店入驻入口
 */
public class StartStoreSpilteActivity {

	public void viewActivity(final Context context) {
		if (NetStatus.hasNet(context)) {
			if (ILoginService.getIntance().isUserLogin()) { 
				StoreEnterEntrancesActivity.startActivity(context) ;
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		} else {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
		}
	}
	
}
