package com.jh.messageremindcomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.eventControler.EventControler;
import com.jh.messageremindcomponent.event.MessageBusinessRefushEvent;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.MessageInsertBusinessEvent;
import com.pelmedor.commonlib.MessageRemindDTO;

import java.util.Map;

/**
 * 各业务消息的提醒开关：业务 code 到 MessageRemindDTO 的 JSON 文本。
 * 收到 MessageInsertBusinessEvent 时加入新的业务（已有业务保留用户的设置）。
 */
public class MessageBusinessNotifyStatusManager {
	private static MessageBusinessNotifyStatusManager instance;
	private SharedPreferences sp;

	private MessageBusinessNotifyStatusManager(Context context) {
		sp = context.getApplicationContext().getSharedPreferences("message_business_status", Context.MODE_PRIVATE);
	}

	public static synchronized MessageBusinessNotifyStatusManager getInstance(Context context) {
		if (instance == null) {
			instance = new MessageBusinessNotifyStatusManager(context);
		}
		return instance;
	}

	/**
	 * 所有业务：code 到 JSON 文本
	 */
	public Map<String, ?> getAllBusiness() {
		return sp.getAll();
	}

	/**
	 * 该业务的 JSON 文本，没有时为空串
	 */
	public String getBusinessStatus(String businessCode) {
		return sp.getString(businessCode, "");
	}

	public void setBusinessStatus(MessageRemindDTO dto) {
		sp.edit().putString(dto.getBusinessCode(), GsonUtil.format(dto)).commit();
	}

	public void onEvent(MessageInsertBusinessEvent event) {
		if (event.getMessages() == null) {
			return;
		}
		SharedPreferences.Editor editor = sp.edit();
		for (MessageRemindDTO dto : event.getMessages()) {
			if (!sp.contains(dto.getBusinessCode())) {
				editor.putString(dto.getBusinessCode(), GsonUtil.format(dto));
			}
		}
		editor.commit();
		EventControler.getDefault().post(new MessageBusinessRefushEvent());
	}
}
