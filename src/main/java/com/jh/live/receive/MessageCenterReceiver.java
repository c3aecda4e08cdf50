package com.jh.live.receive;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.db.DBHelper;
import com.jh.live.message.MembersMessageHandler;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.pelmedor.commonlib.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the message center for the store violation notices ("AIWarningIdntify") that
 * MembersMessageHandler stores: their newest entry, a click on it and its deletion.
 */
public class MessageCenterReceiver {
	private static final String CODE = "AIWarningIdntify";

	/**
	 * Opens the notice list; true when the click was for these notices.
	 */
	public boolean onEventPostPro(BusinessMessageClickEvent event) {
		if (!CODE.equalsIgnoreCase(event.getJson())) {
			return false;
		}
		// By name, as MembersMessageHandler does: the list screen is not part of this package.
		Intent intent = new Intent();
		intent.setClassName(event.getContext(), "com.jh.live.activitys.MsgListActivity");
		event.getContext().startActivity(intent);
		return true;
	}

	/**
	 * The newest stored notice of the user as the group's entry, or null when there is none.
	 */
	public Map<String, List<BusinessMessageDTO>> onEventSync(MessageCenterQueryDataEvent event) {
		Map<String, BusinessGroupDTO> groups = event.getCode_Group();
		if (groups == null || groups.get(CODE) == null) {
			return null;
		}
		Context context = AppSystem.getInstance().getContext();
		JSONObject last = new DBHelper(context).getMsgLastDto();
		if (last == null) {
			return null;
		}
		long time;
		try {
			time = Long.parseLong(last.optString("subDate"));
		} catch (NumberFormatException e) {
			time = System.currentTimeMillis();
		}
		BusinessMessageDTO bDto = new BusinessMessageDTO();
		bDto.setMessageId(MembersMessageHandler.MESSAGE_ID);
		bDto.setParentId(groups.get(CODE).getSessionId());
		bDto.setLoginUserId(ContextDTO.getCurrentUserId());
		bDto.setBusinessJson(CODE);
		bDto.setBusinessCode(CODE);
		bDto.setMessageContent(last.optString("title"));
		bDto.setMessageName("AI智能通知");
		bDto.setMessageTime(time);
		bDto.setMessageHead("");
		bDto.setMessageType(1);
		bDto.setDefaultId(R.drawable.icon);
		Resources res = context.getResources();
		bDto.setMessageBitmapHead(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(R.drawable.icon)
				+ '/' + res.getResourceTypeName(R.drawable.icon) + '/' + res.getResourceEntryName(R.drawable.icon));
		List<BusinessMessageDTO> list = new ArrayList<BusinessMessageDTO>();
		list.add(bDto);
		Map<String, List<BusinessMessageDTO>> map = new HashMap<String, List<BusinessMessageDTO>>();
		map.put(CODE, list);
		return map;
	}

	/**
	 * Deletes the stored notices when the message center removes their group.
	 */
	public boolean onEventPostPro(MessageCenterDeleteEvent event) {
		if (!CODE.equalsIgnoreCase(event.getJson())) {
			return false;
		}
		new DBHelper(AppSystem.getInstance().getContext()).deleteAllViolationMsg();
		return true;
	}
}
