/*
 * Stores each communicate message from a packet and announces it. The JSON content is saved to the
 * local message table, a refresh event is posted, a message-center entry is published, and a
 * system notification is raised only when the message list screen is not on top. parseMessage
 * drives this flow. saveMessageInMessageCenter and showNotificationIntent each parse the same
 * content string as JSON and need a "title" key; the notification also needs "tip" and "content".
 * A message with bad JSON is still stored and signalled for refresh, but gets no message-center
 * entry or notification, because both JSON steps catch their exceptions.
 */
package com.jh.intelligentcommunicate.message;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.database.CommunicateMesOperate;
import com.jh.intelligentcommunicate.model.OnCommunicateRefreshEvent;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.IMessageNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe 处理通讯消息
 */

public class MessageOperateHandler {
    /**
     * Shared across all instances; it is incremented each time a notification is handed to
     * messageNotify, so successive notifications get 0, 1, 2 and so on.
     */
    private static int queue = 0;

    public MessageOperateHandler() {
    }

    /**
     * 处理通讯消息
     *
     * @param messagePacket
     */
    public void handleMessage(MessagePacket messagePacket) {
        // Packets of any other second type are ignored here.
        if (messagePacket.getProductSecondType().equals("1")) {
            parseMessage(messagePacket);
        }
    }

    /**
     * 解析消息
     *
     * @param messagePacket
     */
    private void parseMessage(MessagePacket messagePacket) {
        List<JHMessage> jhMessages = messagePacket.getMessages();
        CommunicateMesOperate operate = CommunicateMesOperate.getInstance(AppSystem.getInstance().getContext());
        // Each message gets its own timestamp, database row, events and possible notification.
        for (JHMessage jhMessage : jhMessages) {
            String content = jhMessage.getContent();
            LogUtil.println("-----parseMessage--" + content);
            long time = System.currentTimeMillis();
            // The time is stored as a decimal string of epoch milliseconds, and the same value is
            // reused for the message-center entry.
            operate.insertMessage(content, time + "");
            // Posted after the insert, so a listener reloading from the table sees the new row.
            EventControler.getDefault().post(new OnCommunicateRefreshEvent(1));
            boolean isForeground = isForeground(AppSystem.getInstance().getContext(), "com.jh.intelligentcommunicate.activitys.MsgCommunicateListActivity");
            // The tag is 1 when the list screen is in front and 0 otherwise.
            saveMessageInMessageCenter(AppSystem.getInstance().getContext(), content, isForeground ? 1 : 0, "通知", time);
            // A notification is raised only when the list screen is not already showing.
            if (!isForeground) {
                showNotificationIntent(content);
            }
        }
    }

    /**
     * Publishes a single-entry MessageNotifyEvent whose displayed text is the content's "title"
     * field. Content that is not JSON or has no title posts nothing, because the JSONException is
     * caught.
     */
    public static void saveMessageInMessageCenter(Context context, String content, int tag, String messageName, long currentTimeMillis) {
        try {
            MessageNotifyEvent event = new MessageNotifyEvent("", tag);
            List<BusinessMessageDTO> bContactDtos = new ArrayList<>();
            BusinessMessageDTO bDto = new BusinessMessageDTO();
            bDto.setBusinessJson("storesmartmsg");
            bDto.setLoginUserId(ContextDTO.getCurrentUserId());
            JSONObject jsonObject = new JSONObject(content);
            String con = jsonObject.getString("title");
            bDto.setMessageContent(con);
            // Every entry uses this same message id and the code "storesmartmsg".
            bDto.setMessageId("msg_communicate_id");
            bDto.setMessageName(messageName);
            bDto.setMessageTime(currentTimeMillis);
            bDto.setMessageHead("");
            bDto.setMessageType(1);
            bDto.setDefaultId(R.drawable.icon_communicate);
            // The icon is given both as a resource id and as an android.resource URI built from
            // that id.
            bDto.setMessageBitmapHead(getResourcesUri(context, R.drawable.icon_communicate));
            bContactDtos.add(bDto);
            event.setBusinessMessages(bContactDtos);
            event.setMsgCode("storesmartmsg");
            EventControler.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String getResourcesUri(Context context, @DrawableRes int id) {
        Resources resources = context.getResources();
        String uriPath = "android.resource" +
                "://" +
                resources.getResourcePackageName(id)
                + '/' +
                resources.getResourceTypeName(id)
                + '/' +
                resources.getResourceEntryName(id);
        return uriPath;
    }

    /**
     * 弹出通知栏提醒
     *
     * @param jsonObject
     */
    private void showNotificationIntent(String jsonObject) {
        // Any exception, including a missing "title", "tip" or "content" key, is swallowed and no
        // notification is shown.
        try {
            JSONObject parseObject = new JSONObject(jsonObject);
            String title = parseObject.getString("title");
            String tip = parseObject.getString("tip");
            String content = parseObject.getString("content");

            // The notifier is looked up by name; when no implementation is registered, nothing is
            // shown.
            IMessageNotify impl = (IMessageNotify) ImplerControl.getInstance().getImpl(
                    "MessageRemind", "IMessageNotify", null);
            if (impl != null) {
                Class<?> c = getMsgActivity();
                Intent intent = new Intent(AppSystem.getInstance().getContext(), c);
                // Tapping the notification targets the message list screen, marked with the extra
                // flag "messageNotify".
                intent.putExtra("flag", "messageNotify");
                // The next-to-last argument is random from 300 to 1299, since nextInt(1000) yields
                // 0 to 999.
                impl.messageNotify("storesmartmsg", tip, R.drawable.icon,
                        title, content, intent, queue++, null, new Random().nextInt(1000) + 300, 2000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resolves the list screen class by name and returns null if it cannot be loaded.
     */
    private Class<?> getMsgActivity() {
        Class<?> mainActivity = null;
        try {
            mainActivity = Class.forName("com.jh.intelligentcommunicate.activitys.MsgCommunicateListActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return mainActivity;
    }

    /**
     * 判断某界面是否在前台
     *
     * @param context
     * @param className 某界面全名
     * @return
     */
    public static boolean isForeground(Context context, String className) {
        // A null context or empty class name is treated as not in front.
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top activity of the most recent task is compared, by its full class name.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }
}
