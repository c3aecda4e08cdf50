/*
 * Turns local login broadcasts into calls on registered LoginCallback listeners. A single receiver
 * is built on the first getInstance and registers itself with LocalBroadcastManager for one
 * action. Callers add and remove listeners through the static helpers. onReceive reads an integer
 * code from the intent and uses it to pick the callback method and its argument.
 */
package com.jh.common.login.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.getcode.GetCodeManager;

import java.util.ArrayList;
import java.util.List;

public class LoginReceiver extends BroadcastReceiver {

    private Context context;
    private List<LoginCallback> callbacks;
    private static LoginReceiver receiver;

    private LoginReceiver(Context mcontext) {
        // Keeps the application context, so the long-lived singleton holds no reference to a
        // passed-in activity.
        context = mcontext.getApplicationContext();
        // A plain list: a callback added twice is called twice, and remove drops only its first
        // copy.
        callbacks = new ArrayList<LoginCallback>();
    }

    private void initReceive() {
        // 注册接收消息广播
        LocalBroadcastManager broadcastManager = LocalBroadcastManager
                .getInstance(context);
        IntentFilter intentFilter = new IntentFilter(
                "com.jh.login.broadcast");
        // Only broadcasts sent through LocalBroadcastManager with this action reach onReceive.
        broadcastManager.registerReceiver(this, intentFilter);
    }

    public void addCallBack(LoginCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallBack(LoginCallback callback) {
        callbacks.remove(callback);
    }

    public static LoginReceiver getInstance(Context context) {
        if (receiver == null) {
            synchronized (LoginReceiver.class) {
                if (receiver == null) {
                    receiver = new LoginReceiver(context);
                    // Registration happens once, with the first context given; contexts passed in
                    // later are ignored.
                    receiver.initReceive();
                }
            }
        }
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Dispatch walks a copy, so a callback that registers or unregisters during the loop does
        // not disturb the iteration.
        List<LoginCallback> callbacksTmp = new ArrayList<LoginCallback>();
        if (callbacks != null) {
            callbacksTmp.addAll(callbacks);
        }

        // A missing extra yields -1, which matches no branch, so no callback is called.
        int loginContent = intent.getIntExtra("login_content", -1);
        // 登陆成功
        String userId = intent.getStringExtra(ILoginService.TEMPUSERID);
        if (loginContent == 1) {
            if (callbacksTmp != null) {
                // The orgId value from assets/appId.xml fills orgId, changeOrg and curChangeOrg
                // alike. The JSON also carries the logged-in user id, the app id and the current
                // session id.
                String appIdOldJhjc = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", ILoginService.getIntance().getLoginUserId());
                jsonObject.addProperty("appId", AppSystem.getInstance().getAppId());
                jsonObject.addProperty("sessionId", ContextDTO.getCurrentSessionId());
                jsonObject.addProperty("orgId", appIdOldJhjc);
                jsonObject.addProperty("changeOrg", appIdOldJhjc);
                jsonObject.addProperty("curChangeOrg", appIdOldJhjc);
                for (LoginCallback callback : callbacksTmp) {
                    callback.login(jsonObject.toString(), false);
                }
            }
            // 登陆成功匿名的登陆
        } else if (loginContent == 3) {

            if (callbacksTmp != null) {
                for (LoginCallback callback : callbacksTmp) {
                    // Code 3 passes the raw user id extra, which may be null, and marks the login
                    // as anonymous.
                    callback.login(userId, true);
                }
            }

        } else if (loginContent == 2) {

            // Code 2 clears the code held by GetCodeManager before listeners hear of the logout.
            GetCodeManager.clearOaCode();


            if (callbacksTmp != null) {
                for (LoginCallback callback : callbacksTmp) {
                    callback.logout(userId);
                }
            }

        } else if (loginContent == 4) {

            if (callbacksTmp != null) {
                for (LoginCallback callback : callbacksTmp) {
                    // Code 4 sends the code itself as text, "4", instead of a user id.
                    callback.logout("" + loginContent);
                }
            }

        } else if (loginContent == -10) {
            if (callbacksTmp != null) {
                for (LoginCallback callback : callbacksTmp) {
                    callback.loginCancel();
                }
            }
        }
    }

    public static void registerCallBack(Context context, LoginCallback callback) {
        getInstance(context).addCallBack(callback);
    }

    public static void unregisterCallBack(Context context,
                                          LoginCallback callback) {
        getInstance(context).removeCallBack(callback);
    }
}
