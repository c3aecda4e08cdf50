/*
 * Watchdog service that keeps MessageReceiverService running, plus a second message service loaded
 * by class name when the user is logged in. A thread started in onCreate calls the binder's
 * startService every 30 seconds. Each call checks whether a target service is running and starts
 * it if not. Bound clients get the same binder and can also stop MessageReceiverService through
 * it. onDestroy sets the thread's cancel flag, which ends the loop.
 */
package com.jh.common.messagecenter;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.messagecenter.util.RunningUtil;

public class GuardService extends android.app.Service {
    private String TAG = this.getClass().getName();
    private final String MESSAGERECEIVERSERVICE_SERVICENAME = MessageReceiverService.class.getName();
    /**
     * This service is loaded by reflection, so this class compiles and runs whether or not that
     * service class is in the app.
     */
    private final String WINXINMESSAGESERVICE_SERVICENAME = "com.jh.ccp.service.MessageService";
    private StartServiceThread thread;

    public GuardService() {
    }


    private GuardService_ guardService_ = new GuardService_.Stub() {

        @Override
        public void stopService() throws
                RemoteException {
            // Stops only MessageReceiverService; the other message service is left running.
            Intent intent = new Intent(GuardService.this, MessageReceiverService.class);
            GuardService.this.stopService(intent);
        }

        @Override
        public void startService() throws RemoteException {
            messageReceiverServiceRestart();
            weixinMessageReceiverServiceRestart();
        }

    };

    private void weixinMessageReceiverServiceRestart() {
        // Both checks must pass: the service is absent from the running list and the user is
        // logged in. Otherwise nothing is started.
        if (!RunningUtil.isServiceRunning(this, WINXINMESSAGESERVICE_SERVICENAME)
                && SharedPreferencesUtil.getInstance().isLogin()) {
            // If the class is not packaged, Class.forName throws. The catch absorbs it, and the
            // next loop pass tries again.
            try {
                /**1.未登录不启动ccp服务，
                 * 2.获取不到聊天应用状态（应用被杀死），此时应该启动ccp服务。
                 */
                Class<?> weixinMessageService = Class.forName(WINXINMESSAGESERVICE_SERVICENAME);
                Intent intent = new Intent(this, weixinMessageService);
                Log.i(TAG, "重启启动" + WINXINMESSAGESERVICE_SERVICENAME + "服务: " + WINXINMESSAGESERVICE_SERVICENAME);
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void messageReceiverServiceRestart() {
        if (!RunningUtil.isServiceRunning(this, MESSAGERECEIVERSERVICE_SERVICENAME)) {
            Intent intent = new Intent(this, MessageReceiverService.class);
            Log.i(TAG, "重启启动MessageReceiverService服务: " + MessageReceiverService.class.getName());
            try {
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate() {
        // Below API 18 the service goes foreground with an empty notification. From 18 to 25 it
        // does the same and then starts InnerService. From 26 on it stays a plain started service.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(GuardService.class.hashCode(), new Notification());
        } else if (Build.VERSION.SDK_INT < 26) {
            startForeground(GuardService.class.hashCode(), new Notification());
            startService(new Intent(this, InnerService.class));
        }
        thread = new StartServiceThread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        guardService_.startService();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // The flag is checked after each restart attempt. So after onDestroy the
                    // thread can make one more attempt, and it exits within one 30-second sleep.
                    if (isCancelFlag()) {
                        return;
                    }
                    try {
                        Thread.sleep(30 * 1000);
                    } catch (InterruptedException e) {
                        // An interrupt only ends the current sleep; the loop carries on.
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return (IBinder) guardService_;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thread.setCancelFlag(true);
    }

    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            // Goes foreground with the same id as GuardService, then stops at once.
            // stopForeground(true) in onDestroy removes the notification for that id.
            startForeground(GuardService.class.hashCode(), new Notification());
            stopSelf();
        }

        @Override
        public void onDestroy() {
            stopForeground(true);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

    }
}
