/*
 * Lets a logged-in user pick a store through GotoStoreEditListActivity, then hands its store id to
 * the ImenuManagerInterface implementation registered under LiveContants.LIVECOMCONTANTS. The menu
 * implementation is looked up only once a store has been selected, not before the list is shown.
 */
package com.jh.live.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.impl.GotoStoreEditListActivity;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.menuinterface.ImenuManagerInterface;
import com.jh.net.NetStatus;

/**
 *  停业管理
 *
 */
public class StartStopManagerActivity {

    public void viewActivity(final Context context) {
        if (NetStatus.hasNet(context)) {
            if (ILoginService.getIntance().isUserLogin()) {

                // A new instance is created for each call, and nothing else in this class keeps a
                // reference to it.
                GotoStoreEditListActivity gotoStoreEditListActivity = new GotoStoreEditListActivity() ;
                gotoStoreEditListActivity.startNetStoreListActivity(context,
                        "选择门店", false, false, 8, new IGetStoreList() {
                            @Override
                            public void getStoreListSuccess(StoreBaseInfo infos) {
                                // When this lookup returns null, the selection is dropped without
                                // any message, and the no-permission check below is never reached.
                                ImenuManagerInterface iMenu = (ImenuManagerInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ImenuManagerInterface", null) ;
                                if(iMenu != null){
                                    // As in the other launchers, a null store means the user has
                                    // no permission for any store.
                                    if (infos == null) {
                                        Toast.makeText(context, "没有权限进入", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The first argument, 1, is passed as is to
                                    // toMenuManagerActivity; only the store id is taken from the
                                    // selection.
                                    iMenu.toMenuManagerActivity(1,infos.getStoreId());
                                }

                            }

                            @Override
                            public void getStoreListFail(String errMsg, boolean isNoNetWork) {
                            }
                        });
            } else {
                // Without login, the login screen opens and no store list is requested.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
        }
    }
}
