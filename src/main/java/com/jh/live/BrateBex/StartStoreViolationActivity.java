/*
 * Opens the store violation web page for a store the user picks, but only after three checks pass
 * in order: a network connection, a logged-in user, and a store-selection implementation found at
 * runtime. The picker's callback then either opens the web view for the chosen store or shows why
 * it cannot.
 */
package com.jh.live.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.utils.WebViewUtil;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;

public class StartStoreViolationActivity {
	
	public void viewActivity(final Context context){

		if (!NetStatus.hasNet(context)) {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (ILoginService.getIntance().isUserLogin()) {
			// The selector is looked up by name at runtime. A null result means no component
			// provides it, which is reported as the business not being enabled.
			ISelectStoreCallback inter = (ISelectStoreCallback)ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
			if(inter != null){
				inter.startNetStoreListActivity(context, "选择门店", false, false, 6, new IGetStoreList() {
					@Override
					public void getStoreListSuccess(StoreBaseInfo infos) {
						if (null != infos) {
							// A null store counts as having no permission, not as an error.
							// Otherwise the chosen store's id goes to the web view along with the
							// fixed value "1".
							WebViewUtil.showViolationWeb(context, "1", infos.getStoreId());
						} else {
							Toast.makeText(context, "没有权限进入", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void getStoreListFail(String errMsg, boolean isNoNetWork) {
						// A network failure is reported as such, any other failure
						// with its own message.
						Toast.makeText(context, isNoNetWork ? "无网络连接，请检查网络！" : errMsg, Toast.LENGTH_SHORT).show();
					}
				});
			}else{
				Toast.makeText(context, "未开通此业务", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Without a login the user is only sent to the login screen. This method does not
			// resume the store flow afterwards.
			Intent it = new Intent(context, LoginActivity.class);
			context.startActivity(it);
		}
	}
}
