/*
 * Keeps one process-wide handler that, once registered, listens on the in-app local broadcast bus
 * for the login action and recreates the cookie sync manager whenever that broadcast arrives.
 */
package com.jh.paymentcomponent.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieSyncManager;

//监听用户登入的广播
public class LoginBroadCastHandler {
    private BroadcastReceiver receiver;
    private static LoginBroadCastHandler handler;
    private Context context;
    private LoginBroadCastHandler(Context context) {
        this.context = context;
    }

    public static LoginBroadCastHandler getInstance(Context context) {
        // The application context from the first caller is kept, and later calls ignore the
        // context they pass.
        if (handler == null) {
            handler = new LoginBroadCastHandler(context.getApplicationContext());
        }
        return handler;
    }

    //当用户登录的时候， 重新创建cookie
    public void registLoginBroadCast() {
        // The receiver object is built once and reused, but each call registers it again with a
        // new filter.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    CookieSyncManager.createInstance(LoginBroadCastHandler.this.context);
                }
            };
        }

        // Local broadcasts stay inside this process, so only senders that use
        // LocalBroadcastManager in this app reach the receiver.
        LocalBroadcastManager lm = LocalBroadcastManager.getInstance(context);
        IntentFilter the = new IntentFilter();
        the.addAction("com.jh.login.broadcast");
        lm.registerReceiver(receiver, the);
    }



}
