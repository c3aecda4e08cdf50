/*
 * Gates entry to the self-check calendar. When the context is non-null, the network is up and a
 * user is logged in, it resolves a store-picker component at runtime and opens
 * PatrolCheckCalendarActivity for the chosen store. Each failed gate shows a short toast, except a
 * missing login, which opens LoginActivity instead. The context is kept in a field so the picker
 * callbacks, which fire after viewActivity returns, can still use it.
 */
package com.pelmedor.self.activity;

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

public class PatrolStartCheckCalendarActivity {
    /**
     * Set on each viewActivity call; the anonymous callbacks read this field rather than the
     * parameter, so a later call changes the context seen by a selection still pending.
     */
    private Context context;

    /**
     * 自查日历
     */
    public void viewActivity(Context mContext) {
        context = mContext;
        if (context != null) {
            if (NetStatus.hasNet(context)) {
                if (ILoginService.getIntance().isUserLogin()) {
                    // The picker is looked up by name; a null result means nothing is registered
                    // for it and leads to the "not enabled" toast below.
                    ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
                    if (inter != null) {
                        inter.startNetStoreListActivity(mContext, "选择门店", false,false, 10,new IGetStoreList() {
                            @Override
                            public void getStoreListSuccess(StoreBaseInfo infos) {
                                // A null store info counts as having no access, not as a failure,
                                // and shows the no-permission toast.
                                if(infos!=null){
                                    Intent tent = new Intent(context,
                                            PatrolCheckCalendarActivity.class);
                                    tent.putExtra("storeId", infos.getStoreId());
                                    context.startActivity(tent);
                                }else {
                                    BaseToastV.getInstance(context).showToastShort("没有权限进入");
                                }
                            }

                            @Override
                            public void getStoreListFail(String errMsg, boolean isNoNetWork) {
                                // When the failure is flagged as no network, the fixed network
                                // message is shown instead of errMsg.
                                BaseToastV.getInstance(context).showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
                            }

                        });
                    } else {
                        BaseToastV.getInstance(context).showToastShort("未开通此业务");
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            } else {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            }
        }
    }


}
