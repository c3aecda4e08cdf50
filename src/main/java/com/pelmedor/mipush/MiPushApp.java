/*
 * Starts Xiaomi push. initApp stores the Application and reads the MiPush app id and key from
 * appId.xml in assets. Only in the main process on a MIUI device does it register with the push
 * client and put a MiServiceImpl on the event bus. The regId itself arrives later in
 * MIMessageReceiver.onCommandResult. Both handleMessage overrides are empty.
 */
package com.pelmedor.mipush;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.IMessageHandler;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.util.DeviceUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 小米推送
 *
 */
public class MiPushApp implements AppInit, IMessageHandler {
    private Application application;
    private String APP_ID = "";
    private String APP_KEY = "";

    @Override
    public void initApp(final Application context, String brand) {
        application = context;
        // Both values are read on every call, even when registration is skipped below; the
        // empty-string defaults are replaced by whatever the lookup returns.
        APP_ID = AppSystem.getInstance().readXMLFromAssets("appId.xml", "MI_PUSH_APP_ID");
        APP_KEY = AppSystem.getInstance().readXMLFromAssets("appId.xml", "MI_PUSH_APP_KEY");

        // 仅在主进程且为MIUI系统时初始化
        if (shouldInit() && DeviceUtils.isMIUI()) {
            MiPushClient.registerPush(context, APP_ID, APP_KEY);
            EventControler.getDefault().register(new MiServiceImpl());
        }
    }

    /**
     * 当前进程判断 避免重复初始化
     */
    private boolean shouldInit() {
        // Returns true only when an entry has this process's pid and the package name as its
        // process name; an empty list gives false.
        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = application.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleMessage(MessagePacket packet) {

    }

    @Override
    public void handleMessage(long u) {

    }

}
