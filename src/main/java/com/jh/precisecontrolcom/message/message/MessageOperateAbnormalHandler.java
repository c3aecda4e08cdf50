/*
 * Handles pushed abnormal-inspection messages. handleMessage keeps only packets whose second
 * product type is "1" and passes them to parseMessage. For each message, parseMessage stores the
 * content, asks an open NotityAbnormalContentActivity to reload, posts a message-center entry and
 * may raise a system notification. Content is a JSON string read by getValue and
 * saveMessageInMessageCenter, and the static queue counter numbers notifications across all
 * instances.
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
import com.jh.precisecontrolcom.message.database.PreciseAbnoramlOperate;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.receive.NotificationReceiver;
import com.pelmedor.commonlib.IMessageNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageOperateAbnormalHandler {
    /**
     * Passed to the notifier and then incremented, so the first notification gets 0 and the next
     * 1.
     */
    private static int queue = 0;
    /**
     * Shared message-center id for every abnormal notice posted here.
     */
    public static final String MESSAGE_Abnomal_ID = "msg_pricese_abnormal_id";


    /**
     * 保存一条消息在消息中心
     *
     * @param context
     * @param msgID
     */
    public static void saveMessageInMessageCenter(Context context, String msgID, int tag, String messageName, long time) {
        try {


            // msgID is the message's JSON content, and its title becomes the entry text.
            // Unparseable JSON or a missing title throws JSONException, and then nothing is
            // posted. tag is 1 when the abnormal screen is on top, otherwise 0.
            MessageNotifyEvent event = new MessageNotifyEvent("", tag);
            List<BusinessMessageDTO> bContactDtos = new ArrayList<>();
            BusinessMessageDTO bDto = new BusinessMessageDTO();
            bDto.setBusinessJson("AbnormalComInspectMessage");
            bDto.setLoginUserId(ContextDTO.getCurrentUserId());
            JSONObject jsonObjectAdv = new JSONObject(msgID);
            String con = jsonObjectAdv.getString("title");
            bDto.setMessageContent(con);
            bDto.setMessageId(MESSAGE_Abnomal_ID);
            bDto.setMessageName(messageName);
            bDto.setMessageTime(time);
            bDto.setMessageHead("");
            bDto.setMessageType(1);
            bDto.setDefaultId(R.drawable.icon_communicate);
            bDto.setMessageBitmapHead(
                    getResourcesUri(context, R.drawable.icon_communicate));
            bContactDtos.add(bDto);
            event.setBusinessMessages(bContactDtos);
            event.setMsgCode("AbnormalComInspectMessage");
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
        // Ignores context and reports whether the lifecycle callback has a running activity.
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
        // Compares activityName with the top activity of the most recent task from
        // getRunningTasks(1); a null context, empty name or empty list gives false.
        if (context == null || TextUtils.isEmpty(activityName)) return false;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (activityName.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * The second product type must be non-null, since equals is called on it; packets with any
     * value other than "1" are dropped.
     */
    public void handleMessage(MessagePacket packet) {
        if (packet.getProductSecondType().equals("1")) {
            parseMessage(packet);
        }
    }

    /**
     * Each message gets the current time in milliseconds, stored as a string in the database and
     * reused as the message-center time. The insert runs before the refresh event (code 2) so a
     * reloading screen can see the new row.
     */
    private void parseMessage(MessagePacket packet) {
        List<JHMessage> messages = packet.getMessages();
        PreciseAbnoramlOperate preciseOperate = PreciseAbnoramlOperate.getInstance(AppSystem.getInstance().getContext());
        for (JHMessage msg : messages) {
            String content = msg.getContent();
            long msgTime = System.currentTimeMillis();
            preciseOperate.insertMessage(content, msgTime + "");
            //拿到这一个消息 有个职能广播通知 activity我来了
            boolean isRunningForegroud = isForeground(AppSystem.getInstance().getContext(), "com.jh.precisecontrolcom.message.activities.NotityAbnormalContentActivity");
            if (isRunningForegroud) {
                //通知刷新更新数据
                EventControler.getDefault().post(new OnPreciseRefreshEvent(2));
            }
            saveMessageInMessageCenter(AppSystem.getInstance().getContext(), content, isRunningForegroud ? 1 : 0, "整改通知", msgTime);
            showNotificationIntent(content);
        }
    }

    /**
     * 在通知栏提示
     */
    private void showNotificationIntent(String content) {
        // Does nothing while any activity runs. Missing keys read as empty strings; an empty or
        // non-numeric subType keeps -1 and suppresses the notification, as does an empty title or
        // content, or no MessageRemind implementation. Example: subType "2" with title and content
        // puts subtype 2 on the intent.
        boolean isRunningForegroud = isForeground(AppSystem.getInstance().getContext());
        if (!isRunningForegroud) {
            String title = getValue(content, "title");
            String tip = getValue(content, "tip");
            String scontent = getValue(content, "content");
            String subType = getValue(content, "subType");
            String storeId = getValue(content, "storeId");
            String companyName = getValue(content, "companyName");
            int isubType = -1;
            try {
                isubType = Integer.valueOf(subType);
            } catch (Exception e) {
            }
            IMessageNotify implMessageNotify = (IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind", IMessageNotify.class.getSimpleName(), null);
            if (isubType != -1 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(scontent) && implMessageNotify != null) {
                Intent intent = new Intent(AppSystem.getInstance().getContext(), NotificationReceiver.class);
                intent.putExtra("flag", "PatrolComInspectMessage");
                intent.putExtra("subtype", isubType);
                intent.putExtra("companyName", companyName);
                intent.putExtra("storeid", storeId);
                // The random argument lies in 300 to 1299, since nextInt(1000) yields 0 to 999.
                implMessageNotify.messageNotifyBroadcastReceiver("PatrolComInspectMessage", tip, R.drawable.icon
                        , title, scontent, intent, queue++, null, new Random().nextInt(1000) + 300, 2 * 1000);
            }
        }
    }

    /**
     * Returns the key's value as a string, or "" when the JSON is invalid or lacks the key;
     * getString coerces numbers, so 3 becomes "3".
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
