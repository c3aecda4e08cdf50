/*
 * Handles online-activity push messages: for each message in a packet it stores the content
 * through OnlinePushDeviceOperate, tagged with the packet's second type, and posts a refresh event
 * when the online push device screen is the top activity. It then publishes a summary entry to the
 * message center and may raise a system notification through an IMessageNotify implementation.
 * handleMessage passes every packet straight to parseMessage, which runs these steps in that order
 * for each message. The static queue counter is shared by all calls and numbers each notification.
 * JSON fields are read with getValue, which yields an empty string on any failure.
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
import com.jh.precisecontrolcom.message.database.OnlinePushDeviceOperate;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.receive.NotificationReceiver;
import com.pelmedor.commonlib.IMessageNotify;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePushHandler {

    /**
     * Every entry this class posts to the message center uses this one message id.
     */
    public static final String ONLINE_PUSH_DEVICE_ID = "online_push_device_id";
    /**
     * Static notification id counter, shared by all instances; it starts at 0 and rises by one
     * after each notification is raised.
     */
    private static int queue = 0;

    /**
     * 保存信息到消息中心
     * @param context
     * @param content 详细信息
     * @param unRead 已读未读标记
     * @param messagesName 消息框名称
     * @param time 时间
     */
    public static void saveMessageInMessageCenter(Context context, String content, int unRead, String messagesName,
                                                  long time) {
        // Only the JSON "title" becomes the entry's text, under the "OnlinePushDeviceMessage"
        // code. If the content is not valid JSON or has no "title", the JSONException is caught
        // and printed and no event is posted.
        try {
            MessageNotifyEvent getMessageNotifyEvent = new MessageNotifyEvent("", unRead);
            List<BusinessMessageDTO> list = new ArrayList<BusinessMessageDTO>();
            BusinessMessageDTO dto = new BusinessMessageDTO();
            dto.setBusinessJson("OnlinePushDeviceMessage");
            dto.setLoginUserId(ContextDTO.getCurrentUserId());

            JSONObject jsonObj = new JSONObject(content);
            String messageName = jsonObj.getString("title");
            dto.setMessageContent(messageName);
            dto.setMessageId(ONLINE_PUSH_DEVICE_ID);
            dto.setMessageName(messagesName);
            dto.setMessageTime(time);
            dto.setMessageHead("");
            dto.setMessageType(1);
            // The same drawable is supplied both by id and as an android.resource URI string built
            // by getResourcesUri.
            dto.setDefaultId(R.drawable.ic_online_push_device);
            dto.setMessageBitmapHead(getResourcesUri(context,
                    R.drawable.ic_online_push_device));
            list.add(dto);
            getMessageNotifyEvent.setBusinessMessages(list);
            getMessageNotifyEvent.setMsgCode("OnlinePushDeviceMessage");
            EventControler.getDefault().post(getMessageNotifyEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the package, type and entry names that Resources returns for the id; an unknown id
     * throws Resources.NotFoundException, which this method does not catch.
     */
    private static String getResourcesUri(Context context, @DrawableRes int id) {
        Resources resources = context.getResources();
        // uri路径头：android.resource://
        // 具体资源路径：drawable/ic_online_push_device
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id) + "/"
                + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
        return uriPath;
    }

    /**
     * 程序是否在前台
     *
     * @param context
     * @return boolean
     */
    public static boolean isForeground(Context context) {
        // True exactly when PublicActivityLifeCycleCallback.isRunningActivity() is non-null; this
        // is not a check on a particular screen.
        if (PublicActivityLifeCycleCallback.isRunningActivity () != null){
            return true;
        }else {
            return false;
        }


    }

    /**
     * 判断当前界面是否在前台
     */
    public static boolean isForeground(Context context, String className) {
        // Returns false without querying ActivityManager when there is no context or no class
        // name.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for a single task and compares the top activity's full class name with className by
        // exact string equality.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void handleMessage(MessagePacket msg) {
            // Unlike the patrol handler, no second-type filter is applied here; every packet
            // routed to this class is parsed.
            parseMessage(msg);
    }

    private void parseMessage(MessagePacket msg) {
        List<JHMessage> list = msg.getMessages();
        // A single operator instance serves all messages in the packet.
        OnlinePushDeviceOperate onlineDeviceOpr = OnlinePushDeviceOperate.getInstance(AppSystem.getInstance().getContext());
        for (Iterator<JHMessage> iterator = list.iterator(); iterator.hasNext(); ) {
            JHMessage jhMessage = (JHMessage) iterator.next();

            String content = jhMessage.getContent();
            // The local receive time, not a time from the payload, is used both for the stored
            // record (as its decimal string) and for the message center entry.
            long time  = System.currentTimeMillis();
            // The packet's second type is stored with each record, so messages of different second
            // types stay distinguishable in storage.
            onlineDeviceOpr.insertMessage(content, time + "",msg.getProductSecondType());
            // Evaluated per message; when true it triggers the refresh event and marks the message
            // center entry with unRead 1, otherwise 0.
            boolean isForeGround = isForeground(AppSystem.getInstance().getContext(),
                    "com.jh.precisecontrolcom.message.activities.OnlinePushDeviceActivity");
            // 界面是否在前台
            if (isForeGround) {
                EventControler.getDefault().post(new OnPreciseRefreshEvent(2));
            }

            // 发送到Message Center
            saveMessageInMessageCenter(AppSystem.getInstance().getContext(),
                    content, isForeGround ? 1 : 0, "在线活跃率消息通知", time);
            // The notification step runs last for each message and may return without doing
            // anything.
            showNotificationIntent(content);
        }
    }
    /**
     *需要在手机下拉窗显示通知
     * @param msgcontent
     */
    private void showNotificationIntent(String msgcontent) {

        // A notification is raised only when no activity is reported running. A missing title,
        // content or numeric subType, or no IMessageNotify implementation under "MessageRemind",
        // makes the method return silently.
        if (!isForeground(AppSystem.getInstance().getContext())) {
            String title = getValue(msgcontent, "title");
            String tip = getValue(msgcontent, "tip");
            String content = getValue(msgcontent, "content");
            String subtypeS = getValue(msgcontent, "subType");
            String storeId = getValue(msgcontent,"storeId");
            String companyName = getValue(msgcontent,"companyName");
            // -1 stands for an absent or unparsable subType: an absent key gives "",
            // Integer.valueOf("") throws, and the empty catch leaves -1 in place.
            int  subType = -1;
            try {
                subType = Integer.valueOf(subtypeS);
            }catch (Exception e){

            }

            IMessageNotify imp = (IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind", "IMessageNotify", null);

            if (subType==-1||TextUtils.isEmpty(title)|| TextUtils.isEmpty(content)||imp==null){
                return;
            }

            // NotificationReceiver gets the flag "OnlinePushDeviceMessage" plus the subtype,
            // companyName and storeid extras; companyName and storeid may be "" when missing.
            Intent intent = new Intent(AppSystem.getInstance().getContext(), NotificationReceiver.class);
            intent.putExtra("flag", "OnlinePushDeviceMessage");
            intent.putExtra("subtype", subType);
            intent.putExtra("companyName", companyName);
            intent.putExtra("storeid", storeId);

            // The notification id is queue's current value before it is incremented, and the
            // random argument lies between 300 and 1299 inclusive.
            imp.messageNotifyBroadcastReceiver("OnlinePushDeviceMessage",tip, R.drawable.icon, title, content, intent, queue++, null,
                    new Random().nextInt(1000) + 300, 2000);

        }
    }

    /**
     * Parses the JSON again on each call and returns getString(key), or "" when parsing fails, the
     * key is missing or anything else throws.
     */
    public String getValue(String content, String key) {
        String value = "";
        try {
            JSONObject jsonObj = new JSONObject(content);
            value = jsonObj.getString(key);
        } catch (Exception e) {

        }
        return value;
    }
}
