/*
 * Turns pushed member messages into local records and notifications. handleMessage parses each
 * JHMessage's JSON content into a MessageDTO, then routes each DTO by product type. Error-type
 * messages are stored through DBHelper, announced with a RefreshMsgListModel event and posted to
 * the message center, and they raise a system notification only when the message list activity is
 * not on top. Other messages become a notification that opens the main activity. The static queue
 * counter is shared by every instance and advanced on each notification.
 */
package com.jh.live.message;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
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
import com.jh.live.LiveContacts;
import com.jh.live.db.DBHelper;
import com.jh.live.models.RefreshMsgListModel;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MembersMessageHandler {

    /**
     * Each notification call takes the current value and increments it, so successive
     * notifications across all instances get distinct numbers until the int wraps.
     */
    private static int queue = 0;

    /**
     * Every message-center entry this class posts carries this same fixed id.
     */
    public  static final String MESSAGE_ID = "msg_store_violaiton_self_id";


    public void handleMessage(MessagePacket packet) {
        List<MessageDTO> messageDtos = parseMessage(packet);
        // parseMessage returns null when any message in the packet fails to parse, and then
        // nothing from the packet is shown.
        if (messageDtos != null) {
            for (MessageDTO messageDTO : messageDtos) {
                showNotificationIntent(messageDTO);
            }
        }
    }

    /**
     * Builds one MessageDTO per JHMessage. Error-type packets keep the raw content plus storeId,
     * title, nickName and app id. Other packets take storeName and auditInfo and are stamped with
     * the current time. A JSONException on any message, including a missing key, discards the DTOs
     * already built and stops the loop, so the method returns null.
     */
    private List<MessageDTO> parseMessage(MessagePacket packet) {
        List<MessageDTO> messageDTOs = new ArrayList<MessageDTO>();
        List<JHMessage> messages = packet.getMessages();
        for (JHMessage message : messages) {
            String content = message.getContent();
            try {
                JSONObject obj = new JSONObject(content);
                MessageDTO messageDTO = new MessageDTO();
                if (LiveContacts.MEMBERSMESSAGE_ERRORTYPE.equals(packet
                        .getProductType())) {
                    messageDTO.setMsgContent(content);
                    messageDTO.setStoreId(obj.getString("storeId"));
                    messageDTO.setTitle(obj.getString("title"));
                    messageDTO.setNickName(obj.getString("nickName"));
                    messageDTO.setMsgId(message.getId());
                    messageDTO.setMsgType(packet.getProductType());
                    messageDTO.setAppId(message.getAppId());
                    messageDTOs.add(messageDTO);
                } else {
                    messageDTO.setStoreName(obj.getString("storeName"));
                    messageDTO.setAuditInfo(obj.getString("auditInfo"));
                    messageDTO.setCreateTime(System.currentTimeMillis());
                    messageDTO.setMsgId(message.getId());
                    messageDTO.setMsgType(packet.getProductType());
                    messageDTOs.add(messageDTO);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                messageDTOs = null;
                break;
            }

        }
        return messageDTOs;
    }

    private void showNotificationIntent(MessageDTO messageDto) {
        if (LiveContacts.MEMBERSMESSAGE_ERRORTYPE
                .equals(messageDto.getMsgType())) {
            // Checked before anything is saved. The result sets the message-center tag, 1 when the
            // list activity is on top and 0 otherwise, and decides whether a system notification
            // is raised.
            boolean flag = isForeground(AppSystem.getInstance().getContext(),
                    "com.jh.live.activitys.MsgListActivity");

            String content = messageDto.getMsgContent();
            DBHelper dbHelper = new DBHelper(AppSystem.getInstance().getContext());
            dbHelper.insertViolationMessage(content);
            long time = System.currentTimeMillis();
            // Posted only after the insert call has returned.
            EventControler.getDefault().post(new RefreshMsgListModel());
            saveMessageInMessageCenter(AppSystem.getInstance().getContext(), content, flag ? 1 : 0, "AI智能通知", time);
            // When the list screen is already on top, only the refresh event and the
            // message-center entry are sent.
            if(!flag) {
                showNotificationIntent(content);
            }

        } else {
            // The notifier is looked up by component name and may be absent; with no
            // implementation, no notification is shown.
            IMessageNotify impl = (IMessageNotify) ImplerControl.getInstance()
                    .getImpl("MessageRemind", "IMessageNotify",
                            null);

            if (impl != null) {
                Class<?> marketMainActivity = getMainActivity();
                Intent intent = new Intent(AppSystem.getInstance().getContext(),
                        marketMainActivity);
                impl.messageNotify("store_live_message",
                        messageDto.getAuditInfo(), R.drawable.icon,
                        messageDto.getStoreName(), messageDto.getAuditInfo(),
                        intent, queue++, null, 300, 2000);
            }
        }

    }


    /**
     * Posts a single BusinessMessageDTO, built from the content's "title" field, inside a
     * MessageNotifyEvent coded AIWarningIdntify, with tag passed to the event constructor. If
     * content is not JSON or lacks "title", the exception is caught and no event is posted.
     */
    public static void saveMessageInMessageCenter(Context context,String content,int tag,String messageName,long time){

        try {
            MessageNotifyEvent event = new MessageNotifyEvent("", tag);
            List<BusinessMessageDTO> bContactDtos = new ArrayList<BusinessMessageDTO>();
            BusinessMessageDTO bDto = new BusinessMessageDTO();
            bDto.setBusinessJson("AIWarningIdntify");
            bDto.setLoginUserId(ContextDTO.getCurrentUserId());
            JSONObject obj = new JSONObject(content);
            String con = obj.getString("title");
            bDto.setMessageContent(con);
            bDto.setMessageId(MESSAGE_ID);
            bDto.setMessageName(messageName);
            bDto.setMessageTime(time);
            bDto.setMessageHead("");
            bDto.setMessageType(1);
            bDto.setDefaultId(R.drawable.icon);
            bDto.setMessageBitmapHead(getResourcesUri(context,R.drawable.icon));
            bContactDtos.add(bDto);
            event.setBusinessMessages(bContactDtos);
            event.setMsgCode("AIWarningIdntify");
            EventControler.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a notification from the stored JSON: "title" supplies both title and tip, and
     * "content" supplies the body. The Intent opens the message list activity with extra
     * flag=messageNotify. The second-to-last argument is nextInt(1000), giving 0 to 999, plus 300,
     * so 300 to 1299. Any exception, such as a missing key, ends the method with nothing shown or
     * logged.
     */
    private void showNotificationIntent(String msgContent) {
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            String title = jsonObject.getString("title");
            String tip = jsonObject.getString("title");
            String content = jsonObject.getString("content");

            IMessageNotify impl = (IMessageNotify) ImplerControl.getInstance()
                    .getImpl("MessageRemind", "IMessageNotify",
                            null);

            if (impl != null) {
                Class<?> marketMainActivity = getMsgActivity();
                Intent intent = new Intent(AppSystem.getInstance().getContext(),
                        marketMainActivity);
                intent.putExtra("flag", "messageNotify");
                impl.messageNotify("AIWarningIdntify",
                        tip, R.drawable.icon,
                        title, content,
                        intent, queue++, null, new Random().nextInt(1000) + 300, 2000);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Loads the message list activity class by name; it returns null after printing the stack
     * trace if the class cannot be found.
     */
    private Class<?> getMsgActivity() {
        Class<?> mainActivity = null;
        try {
            mainActivity = Class
                    .forName("com.jh.live.activitys.MsgListActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return mainActivity;
    }

    private Class<?> getMainActivity() {
        Class<?> mainActivity = null;
        try {
            mainActivity = Class
                    .forName("com.jh.placerTemplate.activity.MainActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return mainActivity;
    }


    /**
     * 判断某个Activity 界面是否在前台
     *
     * @param context   Context
     * @param className 某个界面名称
     */
    public static boolean isForeground(Context context, String className) {
        // Returns false for a null context or an empty name. Otherwise only the top activity of
        // the most recent running task is compared by full class name, so an activity lower in the
        // stack or in another task counts as not in front.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }


    private static String getResourcesUri(Context context,@DrawableRes int id)  {
        Resources resources = context.getResources();

        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" +
                resources.getResourcePackageName(id) +
                '/' +
                resources.getResourceTypeName(id) +
                '/' +
                resources.getResourceEntryName(id);
        return uriPath;
    }
}
