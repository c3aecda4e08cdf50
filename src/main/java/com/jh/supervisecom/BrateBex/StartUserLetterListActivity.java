/*
 * Opens the user letter list for a store the user picks. It checks the network first, then login,
 * then gets a store-picker implementation from ImplerControl and starts it. The picked store's app
 * id and store id open UserLetterListActivity, and each failure path ends with a toast or the
 * login screen.
 */
package com.jh.supervisecom.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;
import com.jh.supervisecom.activity.UserLetterListActivity;

public class StartUserLetterListActivity {

	public void viewActivity(final Context context) {

		if (!NetStatus.hasNet(context)) {// 验网
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// A user who is not logged in is sent to LoginActivity, and nothing else happens in this
		// call, so the user must open the list again after logging in.
		if (ILoginService.getIntance().isUserLogin()) {
			ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl
					.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
							"ISelectStoreCallback", null);
			// When ImplerControl returns no implementation, the user is told the service is not
			// enabled and no picker opens.
			if (inter != null) {
				inter.startNetStoreListActivity(context, "选择门店", false, false, 4,
						new IGetStoreList() {

							@Override
							public void getStoreListSuccess(StoreBaseInfo infoDto) {
								// A null store result counts as having no permission to enter, and
								// the list is not opened.
								if(infoDto != null){
									UserLetterListActivity.startActivity(context, infoDto.getAppId(),
											infoDto.getStoreId(),
											"00000000-0000-0000-0000-000000000000");
								}else{
									Toast.makeText(context, "没有权限进入", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void getStoreListFail(String errMsg,
									boolean isNetWork) {
								// A network failure is reported as such, any other failure
								// with its own message.
								Toast.makeText(context, isNetWork ? "无网络连接，请检查网络！" : errMsg, Toast.LENGTH_SHORT)
								.show();
							}
						});
			} else {
				Toast.makeText(context, "未开通此业务", Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}

	}

}
