package com.jh.qgp.message;

import android.content.Context;
import android.content.Intent;

import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.qgp.goodsmine.activity.MyMessageBoxActivity;
import com.jh.qgp.message.db.MessageDao;
import com.jh.qgp.message.dto.BTPMessageDTO;
import com.jh.qgp.utils.DataUtils;

/**
 * Puts the goods messages in the notification bar.
 */
public class BTPMessageHandler {

    /**
     * Keeps the message in the user's message box (showMsgCenter as the table's flag of that
     * name) and notifies it; a tap opens the box.
     */
    public static void showNotificationToMessageCenter(BTPMessageDTO dto, int showMsgCenter) {
        Context context = DataUtils.getAppSystemContext();
        MessageDao.getInstance().saveMsg(dto, ContextDTO.getCurrentUserId(), showMsgCenter);
        Intent intent = new Intent(context, MyMessageBoxActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notify(context, dto, intent);
    }

    /** Notifies the message without keeping it; a tap starts intent. */
    public static void showNotificationNoSaveMessage(BTPMessageDTO dto, Intent intent) {
        notify(DataUtils.getAppSystemContext(), dto, intent);
    }

    private static void notify(Context context, BTPMessageDTO dto, Intent intent) {
        int id = dto.getContent() == null ? 0 : dto.getContent().hashCode();
        String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        NotifyManager.getManager().notifyMessageToActivity(dto.getContent(), context.getApplicationInfo().icon, title,
                dto.getContent(), intent, id, id, null);
    }
}
