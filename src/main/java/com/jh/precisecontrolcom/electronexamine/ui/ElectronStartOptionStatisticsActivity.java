/*
 * Acts as an entry point without being an Activity itself. viewActivity does nothing on a null
 * context, shows a toast when there is no network, opens the login screen when no user is logged
 * in, and otherwise starts ElectronExamineAndManagerActivity.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.net.NetStatus;

public class ElectronStartOptionStatisticsActivity {
    private Context context;
    private String storeId = "";

    public void viewActivity(Context mContext) {


        context = mContext;
        if (context != null) {
            // The network check comes before the login check, so a logged-out user with no network
            // sees only the toast.
            if (!NetStatus.hasNet(context)) {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            } else {
                if (ILoginService.getIntance().isUserLogin()) {

                    ElectronExamineAndManagerActivity.toStartActivity(context);

                } else {
                    Intent intent = new Intent(context, LoginActivity.class);//登录界面
                    context.startActivity(intent);

                }
            }
        }
    }
}
