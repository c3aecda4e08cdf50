package com.jh.customerservice.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.customerservice.activity.CSActivity;
import com.jh.publiccomtactinterface.MessageObserver;
import com.jh.publiccomtactinterface.model.MessageBody;
import com.jh.publiccontact.util.AdvertiseSetting;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Reminds the user of new customer service messages: marks them unread for the user and shows the
 * last one in the notification bar, which opens the customer service pages. removeRedPoint clears
 * both when those pages are shown.
 */
public class ContactRemindHandler implements MessageObserver<MessageBody> {
	private static final int NOTIFY_ID = 0x0C5;
	private static ContactRemindHandler instance;

	public static synchronized ContactRemindHandler getInstance() {
		if (instance == null) {
			instance = new ContactRemindHandler();
		}
		return instance;
	}

	@Override
	public boolean onMessage(List<MessageBody> t) {
		if (t == null || t.isEmpty()) {
			return false;
		}
		AdvertiseSetting.getInstance().setCSIsRead(ContextDTO.getCurrentUserId(), false);
		MessageBody last = t.get(t.size() - 1);
		String name = TextUtils.isEmpty(last.getUserName()) ? "客服助手" : last.getUserName();
		String content;
		if (last.getType() == 2) {
			content = "[语音]";
		} else if (last.getType() == 3) {
			content = "[图片]";
		} else {
			content = last.getMessage() == null ? "" : last.getMessage().split(":::")[0];
		}
		Context context = AppSystem.getInstance().getContext();
		Intent intent = new Intent(context, CSActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		NotifyManager.getManager().notifyMessageToActivity(name + ":" + content, R.drawable.icon, name, content,
				intent, NOTIFY_ID, NOTIFY_ID, null);
		return true;
	}

	public void removeRedPoint() {
		AdvertiseSetting.getInstance().setCSIsRead(ContextDTO.getCurrentUserId(), true);
		NotifyManager.getManager().cancelMessage(NOTIFY_ID);
	}
}
