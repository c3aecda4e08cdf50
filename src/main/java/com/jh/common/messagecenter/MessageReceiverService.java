/*
 * Long-running service that owns the message socket and restarts GuardService, while GuardService
 * in turn restarts this one. onCreate opens the socket when both an app id and a user id exist;
 * otherwise it asks to stop. It then starts a thread that checks for the GuardService process
 * every 30 seconds and starts it through the binder stub if the process is missing. It also
 * registers a time-tick receiver. onDestroy sends a broadcast, cancels the thread and unregisters
 * the receiver.
 */
package com.jh.common.messagecenter;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.common.messagecenter.util.RunningUtil;

/**
 * 本地常驻服务，主要作用为启动GuardService和保证消息socket的通信
 */
public class MessageReceiverService extends Service {
    private String TAG = this.getClass().getName();

    /**
     * Process name checked by the watch thread: the package name plus ":GuardService", e.g.
     * "com.example" gives "com.example:GuardService".
     */
    private String Process_Name = AppSystem.getInstance().getPackageName()+":GuardService";
    private BroadcastReceiver broadcastReceiver;
    private StartServiceThread thread;

    public MessageReceiverService() {
        broadcastReceiver = new ServiceBroadcastReceiver();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(MessageReceiverService.class.hashCode(), new Notification());
        } else if (Build.VERSION.SDK_INT < 26) {
            startForeground(MessageReceiverService.class.hashCode(), new Notification());
            startService(new Intent(this, MessageReceiverService.InnerService.class));
        }
        Log.i("IXRIRIOStart", "启动服务了哟");
        String appId = AppSystem.getInstance().getAppId();
        String userId = ContextDTO.getInstance().getCurrentUserId();
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(userId)) {
            Log.i("IXRIRIOStart", "有相应的数据");
            // The socket is closed before it is opened, so each onCreate starts from a fresh
            // initSocket with the current ids.
            SocketApi.getInstance(getApplicationContext()).closeSocket();
            SocketApi.getInstance(getApplicationContext()).initSocket(appId, userId);
        } else {
            //如果没有appId,userId的相关数据服务先不启动
            Log.i("IXRIRIOStart", "没有数据启动失败");
            // stopSelf only requests the stop. The rest of onCreate still runs, so the thread and
            // receiver exist before onDestroy cancels and unregisters them.
            this.stopSelf();
        }
        thread = new StartServiceThread() {
            @Override
            public void run() {
                while (true) {
                    // GuardService is judged by its process name, not by its service name as
                    // GuardService itself does.
                    boolean isRun = RunningUtil.isProessRunning(MessageReceiverService.this, Process_Name);
                    if (!isRun) {
                        try {
                            // The ids are read again on each pass, so a login after start lets the
                            // next pass start GuardService.
                            String temAppid = AppSystem.getInstance().getAppId();
                            String temUser = ContextDTO.getInstance().getCurrentUserId();
                            Log.e("MessageReceiverService",""+temUser);
                            //如果没有登录服务先不启动,没有appid或userid先不启动服务
                            if (!TextUtils.isEmpty(temAppid)&&!TextUtils.isEmpty(temUser)) {
                                Log.i(TAG, "重新启动GuardService服务: " + GuardService.class.getName());
                                // A direct method call on the stub object in this process; no
                                // binder transaction takes place.
                                messageReceiverService_.startService();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // As in GuardService, the flag is checked after the check-and-start step, so
                    // shutdown takes up to one sleep.
                    if (isCancelFlag()) {
                        return;
                    }
                    try {
                        Thread.sleep(30 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        thread.start();
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_TIME_TICK is sent once a minute and reaches only receivers registered at run
        // time, as this one is.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.i("IXRIRIOStart", "onStart");
        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("IXRIRIOStart", "onBind");
        return (IBinder) messageReceiverService_;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("IXRIRIOStart", "onStartCommand");
        // START_STICKY lets the system recreate the service after a kill, which runs onCreate and
        // its checks again.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {

        Intent intent = new Intent();

        intent.setAction("com.jh.mvp.com.201407151620");

        // Sent on the application context as a global broadcast, before the thread and receiver
        // are torn down.
        this.getApplicationContext().sendBroadcast(intent);
        Log.i("IXRIRIOStart", "服务被杀死了吗");
        thread.setCancelFlag(true);
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }


    /**
     *  启动或停止GuardService服务
     */
    private MessageReceiverService_ messageReceiverService_ = new MessageReceiverService_.Stub() {

        @Override
        public void stopService() throws
                RemoteException {
            // Stops GuardService. The watch thread here may start it again on a later pass if its
            // process is gone.
            Intent intent = new Intent(MessageReceiverService.this, GuardService.class);
            MessageReceiverService.this.stopService(intent);
        }

        @Override
        public void startService() throws RemoteException {
            try {
                Intent intent = new Intent(MessageReceiverService.this, GuardService.class);
                MessageReceiverService.this.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            // Shares this service's foreground id, then stops. stopForeground(true) in onDestroy
            // removes that id's notification.
            startForeground(MessageReceiverService.class.hashCode(), new Notification());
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
