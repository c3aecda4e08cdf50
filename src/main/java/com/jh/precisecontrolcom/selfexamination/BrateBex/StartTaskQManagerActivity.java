/*
 * Plain helper, not an Activity subclass, that opens task screens from any context after two
 * checks. When offline it shows a short toast and stops; when no user is signed in it opens the
 * login screen instead of the task screen.
 */
package com.jh.precisecontrolcom.selfexamination.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.randomexamine.activities.RandomInspectionActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskManagerSelfCorrectionExaminationActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskQueryManagerActivity;

public class StartTaskQManagerActivity {

    public void StartTaskSelfActivity(Context mContext) {
        if (!NetStatus.hasNet(mContext)) {
            Toast.makeText(mContext, "无网络连接，请检查网络！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (ILoginService.getIntance().isUserLogin()) {
            // Both screens are launched, the random inspection one first and the self-correction
            // task one second.
            RandomInspectionActivity.toStartActivity(mContext);
            TaskManagerSelfCorrectionExaminationActivity.startActivity(mContext);
        } else {
            mContext.startActivity(new Intent(mContext,LoginActivity.class));
        }
    }


    public void StartTaskQActivity(Context mContext) {
        if (!NetStatus.hasNet(mContext)) {
            Toast.makeText(mContext, "无网络连接，请检查网络！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (ILoginService.getIntance().isUserLogin()) {
            TaskQueryManagerActivity.startActivity(mContext);
        } else {
            mContext.startActivity(new Intent(mContext,LoginActivity.class));
        }
    }
}
