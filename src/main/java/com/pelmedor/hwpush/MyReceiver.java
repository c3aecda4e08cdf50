/*
 * Receives callbacks from the Huawei push SDK. onToken with extras saves the new token, then sends
 * a register command over SocketApi so the server links it to the current user and app. onPushMsg
 * with a byte array starts MessageReceiverService. onEvent handles a notification open or button
 * click by cancelling the shown notification and parsing the attached JSON list. The other
 * overrides call the superclass and log. The token saved here is what HwServiceImpl later reads
 * back from SharedPreferencesUtils.
 */
package com.pelmedor.hwpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.MessageReceiverService;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.util.Base64Util;
import com.jh.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyReceiver extends PushEventReceiver {

    /**
     * Shape of each element in the pushMsg JSON array; Gson fills these fields by name, and any
     * field missing from the JSON stays null.
     */
    class Data {
        public String packageData;
        public String season;
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        // Saved before the header is built because the token field below is read back from
        // storage, not from the parameter; reordering would send the previous or an empty token.
        SharedPreferencesUtils.saveToken(token);
        String userId = ContextDTO.getUserId();
        String appId = AppSystem.getInstance().getAppId();
        HashMap<String, String> headmap = new HashMap<String, String>();

        headmap.put("xns", "XNS_ROUTER");
        headmap.put("cmd", "REGISTER_HWTOKEN");
        headmap.put("userid", userId);
        headmap.put("appid", appId);
        headmap.put("clienttype", "4");
        String xmRegid = SharedPreferencesUtils.getToken();
        headmap.put("token", xmRegid);
        // Unlike HwServiceImpl, which uses the SocketApi carried by the event, this path gets the
        // instance from the context.
        SocketApi.getInstance(context).sendMessage(userId, appId, headmap);
        LogUtil.println(MyReceiver.class.getName() + "             onToken 收到了token ：     " + token);
        android.util.Log.e(MyReceiver.class.getName(), "---hw--token:" + token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // UTF-8 decoding can throw UnsupportedEncodingException; the catch below absorbs that
            // and any failure starting the service, and false is returned either way.
            String content = "收到一条Push消息： \t\t" + new String(msg, "UTF-8");
            // Starts MessageReceiverService without passing the payload; the message content is
            // only logged here.
            Intent service = new Intent(context, MessageReceiverService.class);
            context.startService(service);
            LogUtil.println(MyReceiver.class.getName() + "             onPushMsg  ：     " + content);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // Defaults to 0 when the extra is absent, and 0 is treated as no notification to
            // cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = "收到通知附加消息： " + extras.getString("pushMsg");

            LogUtil.println(MyReceiver.class.getName() + "             onEvent  ：     " + content);
            // pushMsg is expected to be a JSON array of objects such as
            // [{"packageData":"...","season":"..."}]; malformed JSON makes Gson throw, and nothing
            // in this method catches that.
            Gson gson = new Gson();
            // Gson returns null for a null or empty "pushMsg", which is treated as an empty list.
            List<Data> mDataList = gson.fromJson(extras.getString("pushMsg"), new TypeToken<List<Data>>() {
            }.getType());
            if (mDataList == null) {
                mDataList = Collections.emptyList();
            }
            for (Data data : mDataList) {
                LogUtil.println(MyReceiver.class.getName() + "             onEvent  ：     " + data.toString());
                // Only entries with non-empty packageData are base64-decoded and turned into a
                // UTF-8 string, one entry at a time.
                if (!TextUtils.isEmpty(data.packageData)) {
                    try {
                        // decode base64 string  - 解码
                        String content1 = new String(Base64Util.decode(data.packageData), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (PushReceiver.Event.PLUGINRSP.equals(event)) {
            // Defaults of -1 and false apply when the report extras are missing.
            final int type = extras.getInt("reportType", -1);
            final boolean isReportSuc = extras.getBoolean("isReportSuccess", false);
        }
        // Runs for every event type, after the local handling above.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        // Superclass handling runs before the log line.
        super.onPushMsg(context, msg, token);
        LogUtil.println(MyReceiver.class.getName() + "             onPushMsg  ：     " + token);
    }

    /**
     * 接收PUSH连接状态通知
     *
     * @param context   应用上下文
     * @param pushState PUSH连接状态
     */
    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        LogUtil.println(MyReceiver.class.getName() + "             onPushState  ：     ");
    }

    /**
     * 接收token通知
     *
     * @param context 上下文
     * @param token   token
     */
    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        LogUtil.println(MyReceiver.class.getName() + "             onToken  ：     " + token);
    }

    @Override
    protected void a(Context context, Intent intent) throws UnsupportedEncodingException {
        // Defers to the superclass first, then logs.
        super.a(context, intent);
        LogUtil.println(MyReceiver.class.getName() + "             a  ：     ");
    }
}
