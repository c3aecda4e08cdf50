/*
 * Handles message-center events for the "storesmartmsg" business code: it opens the communicate
 * list on a click, builds a single summary entry for the message-center list from the latest
 * stored message, clears stored messages on delete, and updates the launcher icon badge count.
 * Query and delete both go through the CommunicateMesOperate singleton built from the application
 * context, so they read and clear the same store. The click and delete handlers return true only
 * when the event's json equals "storesmartmsg" ignoring case, and false otherwise, including when
 * an exception is thrown.
 */
package com.jh.intelligentcommunicate.receive;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.activitys.MsgCommunicateListActivity;
import com.jh.intelligentcommunicate.database.CommunicateMesOperate;
import com.jh.intelligentcommunicate.message.MessageDTO;
import com.jh.intelligentcommunicate.utils.NotifyIcon;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterInitEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterReceiver {

	/**
	 * An empty or null json, or any other value, returns false without starting an activity.
	 */
	public boolean onEventPostPro(BusinessMessageClickEvent event) {
		try {
			String clickMsg = event.getJson();
			if (!TextUtils.isEmpty(clickMsg)) {
				boolean isThisClick = clickMsg
						.equalsIgnoreCase("storesmartmsg");
				if (isThisClick) {
					MsgCommunicateListActivity
							.StartCommunicateListActivity(event.getContext());
					return true;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void onEvent(MessageCenterInitEvent event) {
	}

	/**
	 * Returns null rather than an empty map when there is nothing to show: the group map is null,
	 * lacks "storesmartmsg", maps it to null, or no stored message exists. Otherwise the map holds
	 * one list with exactly one entry, whose content is the latest message title and whose parent
	 * id is the group's session id.
	 */
	public Map<String, List<BusinessMessageDTO>> onEventSync(
			MessageCenterQueryDataEvent event) {

		LogUtil.println("----" + event.getCode_Group());
		Map<String, BusinessGroupDTO> code_Group = event.getCode_Group();
		if (code_Group == null) {
			return null;
		}
		Map<String, List<BusinessMessageDTO>> messageMap = new HashMap<String, List<BusinessMessageDTO>>();

		if (code_Group.containsKey("storesmartmsg")) {
			List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();
			CommunicateMesOperate operate = CommunicateMesOperate
					.getInstance(AppSystem.getInstance().getContext());
			MessageDTO model = operate.getMsgLastDto();
			if (model != null) {
				BusinessGroupDTO businessGroupDTO = code_Group
						.get("storesmartmsg");
				LogUtil.println("---MessageCenterQueryDataEvent--"
						+ (businessGroupDTO == null));
				if (businessGroupDTO != null) {
					String sessionId = businessGroupDTO.getSessionId();
					BusinessMessageDTO bDto = new BusinessMessageDTO();
					bDto.setMessageId("msg_communicate_id");
					bDto.setParentId(sessionId);
					bDto.setLoginUserId(ContextDTO.getCurrentUserId());
					bDto.setBusinessJson("storesmartmsg");
					bDto.setMessageContent(model.getTitle());
					bDto.setMessageName("通知");
					bDto.setBusinessCode("storesmartmsg");
					// A message time that Long.parseLong cannot read, such as null or "abc", falls
					// back to the current time, so the entry always gets a usable timestamp.
					long time = -1L;
					try {
						time = Long.parseLong(model.getMesTime());
					} catch (Exception e) {
						time = System.currentTimeMillis();
					}
					bDto.setMessageTime(time);
					bDto.setMessageHead("");// 图片的路径
					bDto.setMessageType(1);
					bDto.setDefaultId(R.drawable.icon_communicate);
					bDto.setMessageBitmapHead(getResourcesUri(AppSystem
							.getInstance().getContext(),
							R.drawable.icon_communicate));
					tempBMGroupList.add(bDto);
					messageMap.put("storesmartmsg", tempBMGroupList);
				}
			}
		}

		if (messageMap.isEmpty()) {
			return null;
		}
		return messageMap;
	}


	private static String getResourcesUri(Context context, @DrawableRes int id) {
		Resources resources = context.getResources();
		String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
				+ resources.getResourcePackageName(id) + '/'
				+ resources.getResourceTypeName(id) + '/'
				+ resources.getResourceEntryName(id);
		return uriPath;
	}

	public void onEventMainThread(CommunicateEvent event) {
		// NotifyIcon.setNum reports whether the badge was set; only when it returns false is
		// setNumSerivice tried with the same count.
		boolean issend = NotifyIcon.setNum(AppSystem.getInstance().getContext(), event.mum);
		if(!issend){
			NotifyIcon.setNumSerivice(AppSystem.getInstance().getContext(), event.mum);
		}
	}

	public boolean onEventPostPro(MessageCenterDeleteEvent event) {
		try {
			LogUtil.println("--MessageCenterDeleteEvent--" + event.getJson());
			// A null json throws here and is caught, so the method returns false; a match deletes
			// every stored message via deleteAll.
			if (event.getJson().equalsIgnoreCase("storesmartmsg")) {
				CommunicateMesOperate op = CommunicateMesOperate
						.getInstance(AppSystem.getInstance().getContext());
				op.deleteAll();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
