/*
 * Opens a 2B violation web page for a store the user picks. After the network and login checks, it
 * asks the ISelectStoreCallback implementation registered under LiveContants.LIVECOMCONTANTS to
 * show a store list. The IGetStoreList callback then passes the chosen store's id to
 * WebViewUtil.show2BViolationWeb.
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

/**
 * 餐厅违规2B获取餐厅id
 * 
 */
public class Start2BStoreViolationActivity {

	public void viewActivity(final Context context) {
		if (NetStatus.hasNet(context)) {
			if (ILoginService.getIntance().isUserLogin()) {
				// The implementation is looked up at run time by component name and interface
				// name, so it is null when that component is absent; that case ends at the
				// not-enabled toast below.
				ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(
						LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
				if (inter != null) {
					inter.startNetStoreListActivity(context, "选择门店",
							false, false, 6, new IGetStoreList() {

								@Override
								public void getStoreListSuccess(StoreBaseInfo infos) {
									// A successful lookup that returns a null store is treated as
									// lacking permission, so no web page opens.
									if (infos != null) {
										WebViewUtil.show2BViolationWeb(context, infos.getStoreId());
									} else {
										Toast.makeText(context, "没有权限进入", Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void getStoreListFail(String errMsg, boolean isNoNetWork) {
									// A network failure is reported as such, any other failure
									// with its own message.
									Toast.makeText(context, isNoNetWork ? "无网络连接，请检查网络！" : errMsg, Toast.LENGTH_SHORT)
											.show();
								}
							});
				} else {
					Toast.makeText(context, "未开通此业务", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Without login, only the login screen opens and no store list is requested.
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		} else {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
		}
	}
}
