/*
 * Opens EmployeeFileListGoverActivity after two checks, network first and then login, falling back
 * to a toast or to LoginActivity.
 */
package com.jh.employeefiles.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.employeefiles.activitys.EmployeeFileListGoverActivity;
import com.jh.net.NetStatus;

public class StartEmployeeGoverFileActivity {
    public void viewActivity(Context context) {
        boolean isNet = NetStatus.hasNet(context);
        // Because the network check comes first, an offline user sees the toast even when not
        // logged in.
        if (!isNet) {
            Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
        } else {
            if (ILoginService.getIntance().isUserLogin()) {
                EmployeeFileListGoverActivity.startActivity(context);
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }

    }
}
