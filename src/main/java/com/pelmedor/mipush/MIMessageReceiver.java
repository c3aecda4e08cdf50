/*
 * Receives Xiaomi MiPush callbacks. A successful register command saves the regId and sends it to
 * the message server over SocketApi; results of other commands are kept in instance fields. A
 * notification click stores the context and message, then either parses the message content at
 * once when NotificationUtils.initActivityStarted is set, or registers this receiver on the event
 * bus. In that case onEventMainThread runs later when a MultiDexEvent arrives, opens the start
 * activity and then parses the content. The pass-through, arrival and register-result callbacks
 * only log.
 */
package com.pelmedor.mipush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.common.utils.NotificationUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.startpageInterface.constants.StartpageConstants;
import com.jh.startpageInterface.interfaces.IOpenInterface;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 小米推送
 *
 */
public class MIMessageReceiver extends PushMessageReceiver {
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private boolean first = true;
    /**
     * Application context kept from the click so onEventMainThread can start an activity after the
     * click callback has returned.
     */
    private Context context;
    /**
     * Message from the latest click; onEventMainThread reads its content, so this must be set
     * before that method runs.
     */
    private MiPushMessage miPushMessage;

    /**
     * 透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Log.d(MIMessageReceiver.class.getName(), "onReceivePassThroughMessage收到了消息：     " + miPushMessage.toString());
    }

    /**
     * 通知预览 点击事件
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // Uses the application context because it is used later, outside this callback, to start
        // an activity with FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.miPushMessage = miPushMessage;
        Log.d(MIMessageReceiver.class.getName(), "onNotificationMessageClicked收到了消息：     " + miPushMessage.toString());
        // When the init activity has already started, the content is parsed right away with a null
        // event, which skips launching the start activity and passes the shorter 1000 delay.
        if (NotificationUtils.initActivityStarted) {
            onEventMainThread(null);
        } else {
            try {
                // Otherwise waits for a MultiDexEvent; if registration throws, the error is logged
                // and the click is not handled further.
                EventControler.getDefault().register(this);
            } catch (Exception e) {
                Log.e(MIMessageReceiver.class.getName(), e.getMessage());
            }
        }
    }

    /**
     * 下发通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Log.d(MIMessageReceiver.class.getName(), "onNotificationMessageArrived收到了消息：     " + miPushMessage.toString());
    }

    /**
     * 命令执行结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage cmdMessage) {
        Log.d(MIMessageReceiver.class.getName(), "onCommandResult收到了消息：     " + cmdMessage.toString());
        String command = cmdMessage.getCommand();
        List<String> arguments = cmdMessage.getCommandArguments();
        // A missing or short argument list gives null instead of an index error; for example a
        // one-element list sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        Log.e(MIMessageReceiver.class.getName(), "xiaomi--regId:" + cmdArg1);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 counts as success; on any other code nothing is stored or sent.
            if (cmdMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // Saved first because the regid header below is read back from storage.
                SharedPreferencesUtils.saveRegId(mRegId);
                String userId = ContextDTO.getUserId();
                String appId = AppSystem.getInstance().getAppId();
                HashMap<String, String> headmap = new HashMap<String, String>();

                headmap.put("xns", "XNS_ROUTER");
                headmap.put("cmd", "REGISTER_XMREGID");
                headmap.put("userid", userId);
                headmap.put("appid", appId);
                headmap.put("clienttype", "3");
                String xmRegid = SharedPreferencesUtils.getRegId();
                headmap.put("regid", xmRegid);
                // Sends the same fields as MiServiceImpl's socket-init handler, but here the
                // SocketApi comes from the context rather than from an event.
                SocketApi.getInstance(context).sendMessage(userId, appId, headmap);
            }
        } else if ("set-alias".equals(command)) {
            if (cmdMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (cmdMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (cmdMessage.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (cmdMessage.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (cmdMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (cmdMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time carries two arguments, the start and the end, both kept as strings.
            if (cmdMessage.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        } else {
            String log = cmdMessage.getReason();
        }
    }

    /**
     * 注册
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage cmdMessage) {
        String command = cmdMessage.getCommand();
        List<String> arguments = cmdMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        Log.d(MIMessageReceiver.class.getName(), "onReceiveRegisterResult收到了消息：     " + cmdMessage.toString());
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Runs either directly with null from a click or through the event bus with a MultiDexEvent.
     * With an event, it first gets IOpenInterface from the start page component and launches its
     * start activity in a new task that is excluded from recents; in both cases it then parses the
     * stored message content.
     */
    public void onEventMainThread(MultiDexEvent event) {
        try {
            if (event != null) {
                IOpenInterface iOnenInterface = (IOpenInterface) ImplerControl.getInstance()
                        .getImpl(
                                StartpageConstants.STARTPAGE_COMPONENT_NAME,
                                "IOpenInterface", null);
                Class<?> clsss = iOnenInterface.getStartActivity();
                Intent intent = new Intent();
                intent.setClass(context, clsss);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }

            String paramPushValue = miPushMessage.getContent();

            Log.d(MIMessageReceiver.class.getName(), "onEventMainThread收到了消息：     " + paramPushValue);
            // Delay passed to parsing: 1000 when called directly, 3000 after launching the start
            // activity; for example a click after startup passes 1000.
            long seconds = event == null ? 1000 : 3000;
            NotificationUtils.parsingOfflineMessagees_ThirdPartyPlatform(paramPushValue, seconds);
        } catch (NullPointerException e) {
            Log.e(MIMessageReceiver.class.getName(), e.getMessage());
        }
    }
}
