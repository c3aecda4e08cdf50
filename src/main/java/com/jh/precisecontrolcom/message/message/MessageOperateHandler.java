/*
 * Handles pushed self-check messages. handleMessage keeps only packets whose second product type
 * is "1", and parseMessage handles each message in turn. It inserts the content into the
 * self-check database, asks an open NotityContentActivity to reload, posts a message-center entry
 * titled "自查通知", and shows a system notification when no activity is running. Extras on the
 * notification intent depend on the parsed subType, and the static queue counter numbers
 * notifications across all instances.
 */
package com.jh.precisecontrolcom.message.message;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.precisecontrolcom.message.database.PreciseMesOperate;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.receive.NotificationReceiver;
import com.pelmedor.commonlib.IMessageNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageOperateHandler {
    /**
     * Handed to the notifier before incrementing, so notifications are numbered 0, 1, 2 and so on
     * for the whole process.
     */
    private static int queue = 0;
    /**
     * Shared message-center id for every self-check entry.
     */
    public static final String MESSAGE_ID = "msg_pricese_self_id";


    /**
     * 保存一条消息在消息中心
     *
     * @param context
     * @param msgID
     */
    public static void saveMessageInMessageCenter(Context context, String msgID, int tag, String messageName,long time) {
        try {

                // msgID holds the JSON content, not an id; its title becomes the entry text. When
                // parsing fails or there is no title, JSONException is caught and no event is
                // posted. tag carries 1 if the self-check screen is on top, else 0.
                MessageNotifyEvent event = new MessageNotifyEvent("",tag);
            List<BusinessMessageDTO> bContactDtos = new ArrayList<>();
                BusinessMessageDTO bDto = new BusinessMessageDTO();
            bDto.setBusinessJson("SelfCheckComInspectMessage");
                bDto.setLoginUserId(ContextDTO.getCurrentUserId());
                JSONObject jsonObjectAdv = new JSONObject(msgID);
                String con = jsonObjectAdv.getString("title");
                bDto.setMessageContent(con);
                bDto.setMessageId(MESSAGE_ID);
                bDto.setMessageName(messageName);
                bDto.setMessageTime(time);
                bDto.setMessageHead("");
                bDto.setMessageType(1);
            bDto.setDefaultId(R.drawable.icon_communicate);
                bDto.setMessageBitmapHead(
                        getResourcesUri(context, R.drawable.icon_communicate));
                bContactDtos.add(bDto);
                event.setBusinessMessages(bContactDtos);
            event.setMsgCode("SelfCheckComInspectMessage");
                EventControler.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String getResourcesUri(Context context, @DrawableRes int id) {
        Resources resources = context.getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }
    /**
     * 判断程序是否在前台运行
     *
     * @param context
     * @return true表示前台，false表示后台
     */
    public static boolean isForeground(Context context) {
        // Context is unused; true means the lifecycle callback reports a running activity.
        return PublicActivityLifeCycleCallback.isRunningActivity()!=null;
    }

    /**
     * 判断activity是不是显示在最上面
     *
     * @param context
     * @param activityName
     * @return
     */
    public static boolean isForeground(Context context, String activityName) {
        // Checks only the top activity of the most recent task; a null context, empty name or no
        // task yields false.
        boolean result = false;
        if (context != null && !TextUtils.isEmpty(activityName)) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null && list.size() > 0) {
                ComponentName cpn = list.get(0).topActivity;
                if (activityName.equals(cpn.getClassName())) {
                    return true;
                }

            }
        }
        return result;
    }

    /**
     * Requires a non-null second product type; only "1" is processed.
     */
    public void handleMessage(MessagePacket packet) {
        if (packet.getProductSecondType().equals("1")) {
            parseMessage(packet);
        }

    }

    /**
     * One timestamp per message feeds both the database row, as a string, and the message-center
     * time. Inserting first lets the screen reloading on refresh code 1 read the new message.
     * Messages are handled in the order the packet lists them.
     */
    private void parseMessage(MessagePacket packet) {
        List<JHMessage> messages = packet.getMessages();
        PreciseMesOperate preciseOperate = PreciseMesOperate.getInstance(AppSystem.getInstance().getContext());

        for (JHMessage msg : messages) {
            String content = msg.getContent();
            long msgTime = System.currentTimeMillis();
            preciseOperate.insertMessage(content, msgTime + "");
            //拿到这一个消息 有个职能广播通知 activity我来了

            boolean isRunningForegroud = isForeground(AppSystem.getInstance().getContext(), "com.jh.precisecontrolcom.message.activities.NotityContentActivity");
            if (isRunningForegroud) {
                //通知刷新更新数据
                EventControler.getDefault().post(new OnPreciseRefreshEvent(1));
            }
            saveMessageInMessageCenter(AppSystem.getInstance().getContext(), content, isRunningForegroud ? 1 : 0,"自查通知",msgTime);
            showNotificationIntent(content);
        }
    }


    /**
     * 在通知栏提示
     */
    private void showNotificationIntent(String content) {
        // Skipped entirely while an activity runs. Fields missing from the JSON read as ""; an
        // empty or non-integer subType leaves -1 and suppresses the notification, as does an empty
        // title or content, or a missing MessageRemind implementation.
        boolean isRunningForegroud = isForeground(AppSystem.getInstance().getContext());
        if (!isRunningForegroud) {
            String title = getValue(content, "title");
            String tip = getValue(content, "tip");
            String scontent = getValue(content, "content");
            String subType = getValue(content, "subType");
            String storeId = getValue(content, "storeId");
            String companyName = getValue(content, "companyName");
            String taskId = getValue(content, "taskId");
            int isubType = -1;
            try {
                isubType = Integer.valueOf(subType);
            } catch (Exception e) {

            }
            IMessageNotify implMessageNotify = (IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind", IMessageNotify.class.getSimpleName(), null);
            if (isubType != -1 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(scontent) && implMessageNotify != null) {
                Intent intent = new Intent(AppSystem.getInstance().getContext(), NotificationReceiver.class);
                intent.putExtra("flag", "SelfCheckComInspectMessage");
                intent.putExtra("subtype", isubType);
                // Subtype 3 also carries title, content and taskId, e.g. subType "3" yields all
                // three extras plus storeid.
                if (isubType == 3) {
                    intent.putExtra("title", title);
                    intent.putExtra("content", scontent);
                    intent.putExtra("taskId", taskId);
                }
                // Subtype 1 adds companyName; other subtypes send only flag, subtype and storeid.
                if (isubType == 1) {
                    intent.putExtra("companyName", companyName);
                }
                // storeid is attached for every subtype, even when empty.
                intent.putExtra("storeid", storeId);
                // The random argument falls in 300 to 1299 because nextInt(1000) returns 0 to 999.
                implMessageNotify.messageNotifyBroadcastReceiver("SelfCheckComInspectMessage", tip, R.drawable.icon
                        , title, scontent, intent, queue++,null,new Random().nextInt(1000)+300, 2*1000);
            }
        }
    }

    /**
     * Yields the key's value as a string, or "" for invalid JSON or a missing key; getString turns
     * a number 1 into "1".
     */
    public String getValue(String json, String val) {
        String value = "";
        try {
            JSONObject json_obj = new JSONObject(json);
            value = json_obj.getString(val);
        } catch (Exception e) {
        }
        return value;
    }
}
