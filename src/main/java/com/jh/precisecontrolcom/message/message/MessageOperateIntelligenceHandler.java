/*
 * Handles pushed intelligent-device messages. Unlike the other handlers, handleMessage passes
 * every packet to parseMessage, and the packet's second product type is stored alongside each
 * message. Each message is inserted into the device database, an open
 * IntelligenceDeviceNoticeActivity is asked to reload, a message-center entry titled "智能设备通知" is
 * posted, and a notification may be shown. The static queue counter numbers notifications across
 * all instances.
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
import com.jh.precisecontrolcom.message.database.IntelligenceDeviceOperate;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.receive.NotificationReceiver;
import com.pelmedor.commonlib.IMessageNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageOperateIntelligenceHandler {
    /**
     * Passed to the notifier, then incremented; starts at 0.
     */
    private static int queue = 0;
    /**
     * Shared message-center id for every intelligent-device entry.
     */
    public static final String MESSAGE_Partol_ID = "msg_intelligence_deivce_id";


    /**
     * 保存一条消息在消息中心
     *
     * @param context
     * @param msgID
     */
    public static void saveMessageInMessageCenter(Context context, String msgID, int tag, String messageName, long time) {
        try {
            // msgID is the JSON content, and its title becomes the entry text. A parse failure or
            // missing title is caught as JSONException and no event is posted. tag is 1 when the
            // device notice screen is on top, otherwise 0.
            MessageNotifyEvent event = new MessageNotifyEvent("", tag);
            List<BusinessMessageDTO> bContactDtos = new ArrayList<>();
            BusinessMessageDTO bDto = new BusinessMessageDTO();
            bDto.setBusinessJson("IntelligenceDeviceMessage");
            bDto.setLoginUserId(ContextDTO.getCurrentUserId());
            JSONObject jsonObjectAdv = new JSONObject(msgID);
            String con = jsonObjectAdv.getString("title");
            bDto.setMessageContent(con);
            bDto.setMessageId(MESSAGE_Partol_ID);
            bDto.setMessageName(messageName);
            bDto.setMessageTime(time);
            bDto.setMessageHead("");
            bDto.setMessageType(1);
            bDto.setDefaultId(R.drawable.ic_atttention_msg);
            bDto.setMessageBitmapHead(
                    getResourcesUri(context, R.drawable.ic_atttention_msg));
            bContactDtos.add(bDto);
            event.setBusinessMessages(bContactDtos);
            event.setMsgCode("IntelligenceDeviceMessage");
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
        // Context is ignored; any running activity reported by the lifecycle callback counts as
        // foreground.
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
        // Compares activityName with the top activity of the most recent task; a null context,
        // empty name or empty task list returns false.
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
     * No product-type filter: every packet is parsed.
     */
    public void handleMessage(MessagePacket packet) {
        parseMessage(packet);
    }

    private void parseMessage(MessagePacket packet) {
        List<JHMessage> messages = packet.getMessages();
        IntelligenceDeviceOperate preciseOperate = IntelligenceDeviceOperate.getInstance(AppSystem.getInstance().getContext());
        for (JHMessage msg : messages) {
            String content = msg.getContent();
            long msgTime = System.currentTimeMillis();
            // The packet's second product type is stored with each row, together with the arrival
            // time in milliseconds as a string. This runs before the refresh event (code 2) so a
            // reloading screen can find the row.
            preciseOperate.insertMessage(content, msgTime + "",packet.getProductSecondType());
            //拿到这一个消息 有个职能广播通知 activity我来了
            boolean isRunningForegroud = isForeground(AppSystem.getInstance().getContext(), "com.jh.precisecontrolcom.message.activities.IntelligenceDeviceNoticeActivity");
            if (isRunningForegroud) {
                //通知刷新更新数据
                EventControler.getDefault().post(new OnPreciseRefreshEvent(2));
            }
            saveMessageInMessageCenter(AppSystem.getInstance().getContext(), content, isRunningForegroud ? 1 : 0, "智能设备通知", msgTime);

            showNotificationIntent(content);
        }
    }

    /**
     * 在通知栏提示
     */
    private void showNotificationIntent(String content) {
        // Nothing is shown while an activity runs. Absent keys read as ""; a subType that is empty
        // or not an integer stays -1 and blocks the notification, as do an empty title or content,
        // or no MessageRemind implementation. Example: subType "4" with title and content sends
        // subtype 4.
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
                // The flag and the notifier type both use "IntelligenceDeviceMessage"; the random
                // argument lands between 300 and 1299.
                intent.putExtra("flag", "IntelligenceDeviceMessage");
                intent.putExtra("subtype", isubType);
                intent.putExtra("companyName", companyName);
                intent.putExtra("storeid", storeId);
                implMessageNotify.messageNotifyBroadcastReceiver("IntelligenceDeviceMessage", tip, R.drawable.icon
                        , title, scontent, intent, queue++,null,new Random().nextInt(1000)+300, 2*1000);
            }
        }
    }

    /**
     * Returns the key's value as text, or "" for invalid JSON or a missing key; numeric values are
     * coerced, so 4 becomes "4".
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
