/*
 * Handles patrol-inspection push messages: for each message in a packet it stores the raw JSON
 * content through PreciseMesPatrolOperate, posts a refresh event when the patrol content screen is
 * the top activity, publishes a summary entry to the message center through EventControler, and
 * may raise a system notification through an IMessageNotify implementation. handleMessage is the
 * entry point, and parseMessage runs these steps in that order for each message. The static queue
 * counter is shared by all calls and gives each notification a rising id. JSON fields are read
 * with getValue, which turns any parse failure into an empty string.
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
import com.jh.precisecontrolcom.message.database.PreciseMesPatrolOperate;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.receive.NotificationReceiver;
import com.pelmedor.commonlib.IMessageNotify;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageOperatePatrolHandler {
    /**
     * Every patrol entry posted to the message center carries this same message id.
     */
    public static final String MESSAGE_Partol_ID = "msg_pricese_patrol_id";
    /**
     * Static counter passed as the notification id and incremented after each notification is
     * raised; it is shared by all instances, so the first notification gets 0, the next 1, and so
     * on.
     */
    private static int queue = 0;

    /**
     * Builds one BusinessMessageDTO from the JSON content and posts it wrapped in a
     * MessageNotifyEvent. Only the "title" field of the content becomes the entry's text. If the
     * content is not valid JSON or lacks "title", the JSONException is caught and printed and
     * nothing is posted. parseMessage passes unRead as 1 when the patrol screen is on top, else 0.
     */
    public static void saveMessageInMessageCenter(Context context, String content, int unRead, String messagesName,
                                                  long time) {
        try {
            MessageNotifyEvent getMessageNotifyEvent = new MessageNotifyEvent("", unRead);
            List<BusinessMessageDTO> list = new ArrayList<BusinessMessageDTO>();
            BusinessMessageDTO dto = new BusinessMessageDTO();
            dto.setBusinessJson("PatrolComInspectMessage");
            dto.setLoginUserId(ContextDTO.getCurrentUserId());

            JSONObject jsonObj = new JSONObject(content);
            String messageName = jsonObj.getString("title");
            dto.setMessageContent(messageName);
            dto.setMessageId(MESSAGE_Partol_ID);
            dto.setMessageName(messagesName);
            dto.setMessageTime(time);
            dto.setMessageHead("");
            dto.setMessageType(1);
            // The same drawable is given both as a resource id and, through getResourcesUri, as a
            // URI string.
            dto.setDefaultId(R.drawable.icon_communicate);
            dto.setMessageBitmapHead(getResourcesUri(context,
                    R.drawable.icon_communicate));
            list.add(dto);
            getMessageNotifyEvent.setBusinessMessages(list);
            getMessageNotifyEvent.setMsgCode("PatrolComInspectMessage");
            EventControler.getDefault().post(getMessageNotifyEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the URI from the package, type and entry names that Resources reports for the id; an
     * unknown id makes Resources throw NotFoundException, which is not caught here.
     */
    private static String getResourcesUri(Context context, @DrawableRes int id) {
        Resources resources = context.getResources();
        // uri路径头：android.resource://
        // 具体资源路径：drawable/icon_communicate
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
        // Foreground here means PublicActivityLifeCycleCallback.isRunningActivity() returns
        // non-null; no specific screen is checked.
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
        // A null context or empty class name returns false before any system service is queried.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and its top activity's fully qualified class name must
        // equal className exactly.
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
        // Only second type "1" is processed; any other packet is ignored here.
        if (msg.getProductSecondType().equals("1")) {
            parseMessage(msg);
        }

    }

    private void parseMessage(MessagePacket msg) {
        List<JHMessage> list = msg.getMessages();
        // Obtained once per packet and reused for every message in it.
        PreciseMesPatrolOperate patrolmesOpr = PreciseMesPatrolOperate.getInstance(AppSystem.getInstance().getContext());
        for (Iterator<JHMessage> iterator = list.iterator(); iterator.hasNext(); ) {
            JHMessage jhMessage = (JHMessage) iterator.next();

            String content = jhMessage.getContent();
            // The receive time, not any time carried in the message, is stored with the record as
            // its decimal string and is also passed to the message center.
            long time  = System.currentTimeMillis();
            // The record is stored before the UI and notification steps, so it is kept even when
            // those steps bail out.
            patrolmesOpr.insertMessage(content, time + "");
            // Checked for each message; the result both decides whether the refresh event is
            // posted and sets unRead to 1 or 0.
            boolean isForeGround = isForeground(AppSystem.getInstance().getContext(),
                    "com.jh.precisecontrolcom.message.activities.NotityPatrolContentActivity");
            // 界面是否在前台
            if (isForeGround) {
                EventControler.getDefault().post(new OnPreciseRefreshEvent(2));
            }
            // 发送到Message Center
            saveMessageInMessageCenter(AppSystem.getInstance().getContext(),
                    content, isForeGround ? 1 : 0, "巡查通知", time);
            // Attempted for every message; showNotificationIntent decides whether anything is
            // shown.
            showNotificationIntent(content);
        }
    }

    private void showNotificationIntent(String msgcontent) {

        // A notification is raised only when isForeground(Context) reports no running activity. It
        // needs a title, a content and a numeric subType from the JSON, plus an IMessageNotify
        // implementation registered under "MessageRemind"; if any of these is missing, it returns
        // without notifying.
        if (!isForeground(AppSystem.getInstance().getContext())) {
            String title = getValue(msgcontent, "title");
            String tip = getValue(msgcontent, "tip");
            String content = getValue(msgcontent, "content");
            String subtypeS = getValue(msgcontent, "subType");
            String storeId = getValue(msgcontent,"storeId");
            String companyName = getValue(msgcontent,"companyName");
            // -1 marks a missing or non-numeric subType: getValue returns "" when the key is
            // absent, Integer.valueOf("") throws, and the catch keeps -1. A subType that really is
            // -1 is treated the same way.
            int subType = -1;
            try {
                subType = Integer.valueOf(subtypeS);
            }catch (Exception e){

            }
            IMessageNotify imp = (IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind", "IMessageNotify", null);

            if (subType==-1||TextUtils.isEmpty(title)|| TextUtils.isEmpty(content)||imp==null){
                return;
            }

            // The Intent targets NotificationReceiver and carries the flag, subtype, companyName
            // and storeid extras.
            Intent intent = new Intent(AppSystem.getInstance().getContext(), NotificationReceiver.class);
            intent.putExtra("flag", "PatrolComInspectMessage");
            intent.putExtra("subtype", subType);
            intent.putExtra("companyName", companyName);
            intent.putExtra("storeid", storeId);

            // After the intent come the queue id (read, then incremented), null, a random value
            // from 300 to 1299 (nextInt(1000) gives 0 to 999, plus 300) and 2000.
            imp.messageNotifyBroadcastReceiver("PatrolComInspectMessage",tip, R.drawable.icon, title, content, intent, queue++, null,
                    new Random().nextInt(1000) + 300, 2000);
        }
    }

    /**
     * Parses the content afresh on each call. It returns the value at key, or "" if the JSON is
     * invalid, the key is absent or any other exception occurs; JSONObject.getString converts
     * non-string values to their string form.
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
