/*
 * Opens the store picker and then the rectification list, after checks done in order: network
 * first, then login, then whether ImplerControl supplies an ISelectStoreCallback. With no network
 * it shows a toast and stops. A logged-out user is sent to LoginActivity. A missing implementation
 * produces a toast. Otherwise the picker's callback either launches SelfRectificationListActivity
 * with the chosen store id, or shows a toast when the result is null or the lookup fails.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;

public class StartSelfRectificationListActivity {
    /**
     * The context is kept in a field so the IGetStoreList callbacks, which can run after
     * viewActivity returns, can still use it. Each call overwrites it.
     */
    private Context context;
    public void viewActivity(Context mContext) {
        context = mContext;
        // A null context makes the call do nothing.
        if (context != null) {
            if (!NetStatus.hasNet(context)) {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            }else {
                if (ILoginService.getIntance().isUserLogin()) {
                    ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl
                            .getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
                                    "ISelectStoreCallback", null);
                    if (inter != null) {
                        inter.startNetStoreListActivity(mContext, "选择门店", false, false,
                                25, new IGetStoreList() {
                                    @Override
                                    public void getStoreListSuccess(StoreBaseInfo storeBaseInfo) {
                                        if (storeBaseInfo != null) {
                                            // Only a non-null StoreBaseInfo opens the list, and
                                            // its store id becomes the "storeId" extra.
                                            SelfRectificationListActivity.startSelfRectificationListActivity(context,storeBaseInfo.getStoreId());
                                        } else {
                                            BaseToastV.getInstance(context).showToastShort("没有权限进入");
                                        }
                                    }

                                    @Override
                                    public void getStoreListFail(String errMsg, boolean isNoNetWork) {
                                        // A network failure is reported as such, any other failure
                                        // with its own message.
                                        BaseToastV.getInstance(context).showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
                                    }
                                });
                    } else {
                        BaseToastV.getInstance(context).showToastShort("未开通此业务");
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        }
    }
}
