/*
 * Lets a logged-in user pick a store and then opens the comment management list for it. Unlike the
 * launchers that look up ISelectStoreCallback, it builds GotoStoreEditListActivity directly, so
 * there is no not-enabled branch. The chosen store's id, shop app id, name and URL are passed on
 * together with the current app id from AppSystem.
 */
package com.jh.live.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.activitys.CommentManageListActivity;
import com.jh.live.impl.GotoStoreEditListActivity;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.net.NetStatus;

/**
 *  评论管理
 * 
 */
public class StartCommentManageActivity {

	public void viewActivity(final Context context) {
		if (NetStatus.hasNet(context)) {
			if (ILoginService.getIntance().isUserLogin()) {
				// The selection comes back through the IGetStoreList callback, which keeps using
				// the context passed in here for its toasts.
				new GotoStoreEditListActivity().startNetStoreListActivity(context,
                        "选择门店", false,false, 2,new IGetStoreList() {
                            @Override
                            public void getStoreListSuccess(StoreBaseInfo infos) {
                                if(infos != null){
                                    // The app id comes from AppSystem rather than from the store,
                                    // and the last argument "all" is passed as is to
                                    // CommentManageListActivity.
                                    CommentManageListActivity.startActivity(AppSystem.getInstance().getAppId(),infos.getStoreId(), infos.getShopAppId(),infos.getStoreName(),infos.getStoreUrl(), "all");
                                }else{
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
				Intent intent = new Intent(context, LoginActivity.class) ;
				context.startActivity(intent);
			}
		} else {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
		}
	}
}
