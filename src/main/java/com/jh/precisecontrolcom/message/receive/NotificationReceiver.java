/*
 * Brings the app up if it is not running, then opens a self-check or patrol screen described by
 * the broadcast intent's extras. onReceive chooses a context, starting the class named in the code
 * when the app-wide context is null, and then hands that context and the intent to startActivity,
 * which dispatches on the "flag" extra.
 */
package com.jh.precisecontrolcom.message.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.precisecontrolcom.message.utils.PreciseStartViewUtil;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // If the app-wide context is null, the receiver's context is used to start the named
        // class. FLAG_ACTIVITY_NEW_TASK is required because that context is not an activity. If
        // the class cannot be loaded, the error is printed and the receiver's context is still
        // used below.
        Context tempContext = AppSystem.getInstance().getContext();
        if(tempContext == null ){
            tempContext = context;
            try {
                Class tc = Class.forName("com.jh.startpage.activity.InitAcitivity$");
                Intent in = new Intent(tempContext,tc);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tempContext.startActivity(in);
                // Prefers the app-wide context if starting the class made one available; otherwise
                // the receiver's context stays in use.
                if(AppSystem.getInstance().getContext() != null){
                    tempContext = AppSystem.getInstance().getContext();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        startActivity(tempContext, intent);
    }




    public void startActivity(Context context, Intent intent){
        String flag = intent.getStringExtra("flag");
        String storeid = intent.getStringExtra("storeid");
        String companyName = intent.getStringExtra("companyName");
        String title = intent.getStringExtra("title");
        String taskId = intent.getStringExtra("taskId");
        String content = intent.getStringExtra("content");
        // A missing "subtype" extra defaults to -1, and nothing is opened then. The flag is
        // compared ignoring case, and any flag other than the two codes is ignored. The patrol
        // screen receives only the type and store id, while the self-check screen gets every
        // extra.
        int type = intent.getIntExtra("subtype",-1);
        if(type != -1) {
            if(!TextUtils.isEmpty(flag)){
                if(flag.equalsIgnoreCase("SelfCheckComInspectMessage")){
                    PreciseStartViewUtil.StartSelfActivity(context, type, storeid, companyName, title, content, taskId,true);
                }else if(flag.equalsIgnoreCase("PatrolComInspectMessage")){
                    PreciseStartViewUtil.StartPatrolActivity(context, type, storeid, true);
                }
            }
        }
    }
}
