/*
 * Starts Huawei push for the app. initApp stores the Application, then checks that the current
 * process is the one named after the package. Only in that process does it ask the push SDK for a
 * token and put an HwServiceImpl on the event bus, which sends or removes that token when the
 * socket opens or closes. The token itself arrives later through MyReceiver.onToken. Both
 * handleMessage overrides are empty.
 */
package com.pelmedor.hwpush;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.huawei.android.pushagent.api.PushManager;
import com.jh.common.messagecenter.IMessageHandler;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.util.LogUtil;

import java.util.List;

/**
 * 华为推送
 *
 */
public class HwPushApp implements AppInit, IMessageHandler {
    private Application application;

    @Override
    public void initApp(final Application context, String brand) {
        // Stored before anything else because shouldInit reads this field; calling shouldInit
        // before initApp would dereference a null application.
        application = context;
        // 仅在主进程中初始化
        if (shouldInit()) {
            PushManager.requestToken(context);
            EventControler.getDefault().register(new HwServiceImpl());
            LogUtil.println(MyReceiver.class.getName() + "             initApp 注册华为推送 ：     ");
        }
    }

    /**
     * 当前进程判断 避免重复初始化
     */
    private boolean shouldInit() {
        // Returns true only when an entry has this process's pid and a process name equal to the
        // package name. A secondary process such as one named package:remote fails the name check,
        // so no second registration happens; an empty process list also gives false.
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
