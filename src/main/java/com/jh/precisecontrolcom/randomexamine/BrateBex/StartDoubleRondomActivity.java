/*
 * Opens the random inspection screen, but only when the device has a network connection and a user
 * is logged in. Offline, it shows a short toast and stops; a logged-out user is sent to the login
 * screen instead.
 */
package com.jh.precisecontrolcom.randomexamine.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.randomexamine.activities.RandomInspectionActivity;

/**
 * 考虑网络和登录
 */
public class StartDoubleRondomActivity {

    public void viewActivity(Context context) {
        if (!NetStatus.hasNet(context)) {
            Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!(ILoginService.getIntance().isUserLogin())) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            RandomInspectionActivity.toStartActivity(context);
        }
    }

}
