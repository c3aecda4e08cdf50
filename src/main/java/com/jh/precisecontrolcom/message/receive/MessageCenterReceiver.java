/*
 * Connects this module's locally stored notices to a shared message center through event handlers
 * keyed by business-code strings. onEventSync builds one summary row per requested group from the
 * record returned by that group's store. onEventPostPro(BusinessMessageClickEvent) opens the
 * matching screen when a row's JSON comes back in a click event.
 * onEventPostPro(MessageCenterDeleteEvent) empties the matching store. Each row's business JSON is
 * set to its code, and the click and delete handlers compare event JSON against those same codes,
 * so a code added or renamed in one chain must be changed in the others. JHMsgRemindMessage is
 * served by a location component found at runtime, and only the sync and delete handlers handle
 * it.
 */
package com.jh.precisecontrolcom.message.receive;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.immediatelocationinterface.interfaces.ILocationLocationInterface;
import com.jh.immediatelocationinterface.interfaces.LocationImmedIate;
import com.jh.immediatelocationinterface.model.LocationMessage;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterInitEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.precisecontrolcom.message.activities.IntelligenceDeviceNoticeActivity;
import com.jh.precisecontrolcom.message.activities.NotityAbnormalContentActivity;
import com.jh.precisecontrolcom.message.activities.OnlinePushDeviceActivity;
import com.jh.precisecontrolcom.message.database.IntelligenceDeviceOperate;
import com.jh.precisecontrolcom.message.database.OnlinePushDeviceOperate;
import com.jh.precisecontrolcom.message.database.PreciseAbnoramlOperate;
import com.jh.precisecontrolcom.message.database.PreciseMesOperate;
import com.jh.precisecontrolcom.message.database.PreciseMesPatrolOperate;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.precisecontrolcom.message.utils.NotifyIcon;
import com.jh.precisecontrolcom.message.utils.PreciseStartViewUtil;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterReceiver {

	private static String getResourcesUri(Context context,@DrawableRes int id) {
		Resources resources = context.getResources();
		String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
				resources.getResourcePackageName(id) + "/" +
				resources.getResourceTypeName(id) + "/" +
				resources.getResourceEntryName(id);
		return uriPath;
	}

	/**
	 * Returns true only when the event JSON equals one of five business codes, ignoring case, and
	 * the matching screen was started. It returns false for empty JSON, for any other code
	 * (JHMsgRemindMessage included) and when starting the screen throws, since the exception is
	 * caught and only printed.
	 */
	public boolean onEventPostPro(BusinessMessageClickEvent event){
		try {
			String mClickMsg = event.getJson();
			if(!(TextUtils.isEmpty(mClickMsg))){
				if(mClickMsg.equalsIgnoreCase("SelfCheckComInspectMessage")){
					// Opens the self-check screen with type 0 and no store, company, title,
					// content or task, so it shows the general view. NotificationReceiver passes
					// real values from its intent.
					PreciseStartViewUtil.StartSelfActivity(event.getContext(), 0, null, null, null, null, null, true);
					return true;
				}else if(mClickMsg.equalsIgnoreCase("PatrolComInspectMessage")){
					PreciseStartViewUtil.StartPatrolActivity(event.getContext(), 0, null, true);
					return true;
				}else if(mClickMsg.equalsIgnoreCase("AbnormalComInspectMessage")){
					//整改通知：
					NotityAbnormalContentActivity.toStartAcitvity(event.getContext());
					return true;
				}else if(mClickMsg.equalsIgnoreCase("IntelligenceDeviceMessage")){
					//智能设备
					IntelligenceDeviceNoticeActivity.toStartActivity(event.getContext());
					return true;
				}else if(mClickMsg.equalsIgnoreCase("OnlinePushDeviceMessage")){
					//推送消息
					OnlinePushDeviceActivity.toStartActivity(event.getContext());
					return true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Nothing is set up on init; the event is only logged.
	 */
	public void  onEvent(MessageCenterInitEvent eventInt){
		Log.e("devlog","----消息中心初始化----");

	}

	/**
	 * For each code present as a key in the group map, reads the latest record from that code's
	 * store. It adds a one-element list only when both that record and the group's DTO are
	 * non-null. The result is null when the group map is null or no group produced a row, never an
	 * empty map. Example: keys SelfCheckComInspectMessage and PatrolComInspectMessage, self-check
	 * store empty, patrol store holding a record: the result maps only PatrolComInspectMessage to
	 * one row.
	 */
	public Map<String,List<BusinessMessageDTO>> onEventSync(MessageCenterQueryDataEvent event){
		Log.e("devlog","----消息中心重组消息--onEventSync--");
		LogUtil.println("----"+event.getCode_Group());
		Map<String, BusinessGroupDTO> mGrouMap = event.getCode_Group();
		Map<String,List<BusinessMessageDTO>> mDataMap = null;
		if(mGrouMap == null ){
			mDataMap = null;
		}else {
			mDataMap = new HashMap<String, List<BusinessMessageDTO>>();
			// A key mapped to null still passes containsKey, which is why the group DTO is
			// null-checked again below.
			if(mGrouMap.containsKey("SelfCheckComInspectMessage")){
				List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();
				PreciseMesOperate op= PreciseMesOperate.getInstance(AppSystem.getInstance().getContext());
				MessageDTO model =op.getMsgLastDto();
				if(model!=null){
					BusinessGroupDTO tGroupDTO =  mGrouMap.get("SelfCheckComInspectMessage");
					LogUtil.println("---MessageCenterQueryDataEvent--"+ (tGroupDTO == null));
					if(tGroupDTO != null){
						String sessionId =tGroupDTO.getSessionId();
						BusinessMessageDTO bDto = new BusinessMessageDTO();
						// The message id is a constant per group, not taken from the stored
						// record, so every sync reports this group's row under the same id.
						bDto.setMessageId("msg_pricese_self_id");
						// The parent id is the group's session id, which ties the row to its group
						// in the message center.
						bDto.setParentId(sessionId);
						bDto.setLoginUserId(ContextDTO.getCurrentUserId());
						// This code is the JSON that the click and delete handlers compare
						// against.
						bDto.setBusinessJson("SelfCheckComInspectMessage");
						bDto.setMessageContent(model.getTitle());
						bDto.setMessageName("自查通知");
						bDto.setBusinessCode("SelfCheckComInspectMessage");
						long mTime =0;
						try
						{
							// msgTime must be a decimal string of a long. "12345" gives 12345,
							// while null or "abc" makes parseLong throw, and the row then takes
							// the current time instead.
							mTime =Long.parseLong(model.getMsgTime());
						}
						catch (Exception e)
						{
							mTime =  System.currentTimeMillis();
						}
						bDto.setMessageTime(mTime);
						bDto.setMessageHead("");
						bDto.setMessageType(1);
						// The default id and the URI head point to the same drawable, so either
						// lookup gives the same icon.
						bDto.setDefaultId(R.drawable.icon_communicate);
						bDto.setMessageBitmapHead(getResourcesUri(AppSystem.getInstance().getContext(),R.drawable.icon_communicate));
						tempBMGroupList.add(bDto);
						mDataMap.put("SelfCheckComInspectMessage", tempBMGroupList);
					}
				}
			}

			// Same steps as the self-check group, with the patrol store, its own constant id and
			// its own display name.
			if(mGrouMap.containsKey("PatrolComInspectMessage")){
				List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();
				PreciseMesPatrolOperate op = PreciseMesPatrolOperate.getInstance(AppSystem.getInstance().getContext());
				MessageDTO model = op.getMsgLastDto();
				if(model!=null){
					BusinessGroupDTO tGroupDTO =  mGrouMap.get("PatrolComInspectMessage");
					LogUtil.println("---MessageCenterQueryDataEvent--"+ (tGroupDTO == null));
					if(tGroupDTO != null){
						String sessionId =tGroupDTO.getSessionId();
						BusinessMessageDTO bDto = new BusinessMessageDTO();
						bDto.setMessageId("msg_pricese_patrol_id");
						bDto.setParentId(sessionId);
						bDto.setLoginUserId(ContextDTO.getCurrentUserId());
						bDto.setBusinessJson("PatrolComInspectMessage");
						bDto.setMessageContent(model.getTitle());
						bDto.setMessageName("巡查通知");
						bDto.setBusinessCode("PatrolComInspectMessage");
						long mTime =0;
						try
						{
							mTime =Long.parseLong(model.getMsgTime());
						}
						catch (Exception e)
						{
							mTime =  System.currentTimeMillis();
						}
						bDto.setMessageTime(mTime);
						bDto.setMessageHead("");
						bDto.setMessageType(1);
						bDto.setDefaultId(R.drawable.icon_communicate);
						bDto.setMessageBitmapHead(getResourcesUri(AppSystem.getInstance().getContext(),R.drawable.icon_communicate));
						tempBMGroupList.add(bDto);
						mDataMap.put("PatrolComInspectMessage", tempBMGroupList);
					}
				}
			}

			// Same steps again, for the abnormal (rectification) store.
			if(mGrouMap.containsKey("AbnormalComInspectMessage")){
				List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();
				PreciseAbnoramlOperate op = PreciseAbnoramlOperate.getInstance(AppSystem.getInstance().getContext());
				MessageDTO model = op.getMsgLastDto();
				if(model!=null){
					BusinessGroupDTO tGroupDTO =  mGrouMap.get("AbnormalComInspectMessage");
					LogUtil.println("---MessageCenterQueryDataEvent--"+ (tGroupDTO == null));
					if(tGroupDTO != null){
						String sessionId =tGroupDTO.getSessionId();
						BusinessMessageDTO bDto = new BusinessMessageDTO();
						bDto.setMessageId("msg_pricese_abnormal_id");
						bDto.setParentId(sessionId);
						bDto.setLoginUserId(ContextDTO.getCurrentUserId());
						bDto.setBusinessJson("AbnormalComInspectMessage");
						bDto.setMessageContent(model.getTitle());
						bDto.setMessageName("整改通知");
						bDto.setBusinessCode("AbnormalComInspectMessage");
						long mTime =0;
						try
						{
							mTime =Long.parseLong(model.getMsgTime());
						}
						catch (Exception e)
						{
							mTime =  System.currentTimeMillis();
						}
						bDto.setMessageTime(mTime);
						bDto.setMessageHead("");
						bDto.setMessageType(1);
						bDto.setDefaultId(R.drawable.icon_communicate);
						bDto.setMessageBitmapHead(getResourcesUri(AppSystem.getInstance().getContext(),R.drawable.icon_communicate));
						tempBMGroupList.add(bDto);
						mDataMap.put("AbnormalComInspectMessage", tempBMGroupList);
					}
				}
			}

			// Same steps, for the intelligence-device store.
			if(mGrouMap.containsKey("IntelligenceDeviceMessage")){
				List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();
				IntelligenceDeviceOperate op = IntelligenceDeviceOperate.getInstance(AppSystem.getInstance().getContext());
				MessageDTO model = op.getMsgLastDto();
				if(model!=null){
					BusinessGroupDTO tGroupDTO =  mGrouMap.get("IntelligenceDeviceMessage");
					LogUtil.println("---MessageCenterQueryDataEvent--"+ (tGroupDTO == null));
					if(tGroupDTO != null){
						String sessionId =tGroupDTO.getSessionId();
						BusinessMessageDTO bDto = new BusinessMessageDTO();
						bDto.setMessageId("msg_intelligence_deivce_id");
						bDto.setParentId(sessionId);
						bDto.setLoginUserId(ContextDTO.getCurrentUserId());
						bDto.setBusinessJson("IntelligenceDeviceMessage");
						bDto.setMessageContent(model.getTitle());
						bDto.setMessageName("智能设备通知");
						bDto.setBusinessCode("IntelligenceDeviceMessage");
						long mTime =0;
						try
						{
							mTime =Long.parseLong(model.getMsgTime());
						}
						catch (Exception e)
						{
							mTime =  System.currentTimeMillis();
						}
						bDto.setMessageTime(mTime);
						bDto.setMessageHead("");
						bDto.setMessageType(1);
						bDto.setDefaultId(R.drawable.icon_communicate);
						bDto.setMessageBitmapHead(getResourcesUri(AppSystem.getInstance().getContext(),R.drawable.icon_communicate));
						tempBMGroupList.add(bDto);
						mDataMap.put("IntelligenceDeviceMessage", tempBMGroupList);
					}
				}
			}
			// Same steps, except the icon is ic_online_push_device for both the default id and the
			// URI.
			if(mGrouMap.containsKey("OnlinePushDeviceMessage")){
				List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();

				OnlinePushDeviceOperate op = OnlinePushDeviceOperate.getInstance(AppSystem.getInstance().getContext());
				MessageDTO model = op.getMsgLastDto();
				if(model!=null){
					BusinessGroupDTO tGroupDTO =  mGrouMap.get("OnlinePushDeviceMessage");
					LogUtil.println("---MessageCenterQueryDataEvent--"+ (tGroupDTO == null));
					if(tGroupDTO != null){
						String sessionId =tGroupDTO.getSessionId();
						BusinessMessageDTO bDto = new BusinessMessageDTO();
						bDto.setMessageId("online_push_device_id");
						bDto.setParentId(sessionId);
						bDto.setLoginUserId(ContextDTO.getCurrentUserId());
						bDto.setBusinessJson("OnlinePushDeviceMessage");
						bDto.setMessageContent(model.getTitle());
						bDto.setMessageName("在线活跃率消息通知");
						bDto.setBusinessCode("OnlinePushDeviceMessage");
						long mTime =0;
						try
						{
							mTime =Long.parseLong(model.getMsgTime());
						}
						catch (Exception e)
						{
							mTime =  System.currentTimeMillis();
						}
						bDto.setMessageTime(mTime);
						bDto.setMessageHead("");
						bDto.setMessageType(1);
						// This is the only group that does not use icon_communicate.
						bDto.setDefaultId(R.drawable.ic_online_push_device);
						bDto.setMessageBitmapHead(getResourcesUri(AppSystem.getInstance().getContext(),R.drawable.ic_online_push_device));
						tempBMGroupList.add(bDto);
						mDataMap.put("OnlinePushDeviceMessage", tempBMGroupList);
					}
				}
			}

			// The reminder data comes from a location component looked up by component name and
			// interface name. If no implementation is registered, the lookup gives null and this
			// group is skipped without a row. The row's message id comes from that component, not
			// from a constant.
			if(mGrouMap.containsKey("JHMsgRemindMessage")){
				ILocationLocationInterface operateInterface = (ILocationLocationInterface) ImplerControl.getInstance().getImpl(LocationImmedIate.ComponentName, "ILocationLocationInterface", null);
				if(operateInterface != null) {
					LocationMessage model = operateInterface.getMsgLastLocationMessage();
					List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();
					if (model != null) {
						BusinessGroupDTO tGroupDTO = mGrouMap.get("JHMsgRemindMessage");
						LogUtil.println("---MessageCenterQueryDataEvent--" + (tGroupDTO == null));
						if (tGroupDTO != null) {
							String sessionId = tGroupDTO.getSessionId();
							BusinessMessageDTO bDto = new BusinessMessageDTO();
							bDto.setMessageId(operateInterface.getImmedIateLocationMessageId());
							bDto.setParentId(sessionId);
							bDto.setLoginUserId(ContextDTO.getCurrentUserId());
							bDto.setBusinessJson("JHMsgRemindMessage");
							bDto.setMessageContent(model.getTitle());
							bDto.setMessageName("消息提醒");
							bDto.setBusinessCode("JHMsgRemindMessage");
							long mTime = 0;
							try {
								mTime = Long.parseLong(model.getMsgTime());
							} catch (Exception e) {
								mTime = System.currentTimeMillis();
							}
							bDto.setMessageTime(mTime);
							bDto.setMessageHead("");
							bDto.setMessageType(1);
							bDto.setDefaultId(R.drawable.icon_communicate);
							bDto.setMessageBitmapHead(getResourcesUri(AppSystem.getInstance().getContext(), R.drawable.icon_communicate));
							tempBMGroupList.add(bDto);
							mDataMap.put("JHMsgRemindMessage", tempBMGroupList);
						}
					}
				}
			}
			// mDataMap.put replaces any list the block above stored under this key, so the result
			// still holds a single one-row list for JHMsgRemindMessage.
			if(mGrouMap.containsKey("JHMsgRemindMessage")){
				ILocationLocationInterface operateInterface = (ILocationLocationInterface) ImplerControl.getInstance().getImpl(LocationImmedIate.ComponentName, "ILocationLocationInterface", null);
				if(operateInterface != null) {
					LocationMessage model = operateInterface.getMsgLastLocationMessage();
					List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();
					if (model != null) {
						BusinessGroupDTO tGroupDTO = mGrouMap.get("JHMsgRemindMessage");
						LogUtil.println("---MessageCenterQueryDataEvent--" + (tGroupDTO == null));
						if (tGroupDTO != null) {
							String sessionId = tGroupDTO.getSessionId();
							BusinessMessageDTO bDto = new BusinessMessageDTO();
							bDto.setMessageId(operateInterface.getImmedIateLocationMessageId());
							bDto.setParentId(sessionId);
							bDto.setLoginUserId(ContextDTO.getCurrentUserId());
							bDto.setBusinessJson("JHMsgRemindMessage");
							bDto.setMessageContent(model.getTitle());
							bDto.setMessageName("消息提醒");
							bDto.setBusinessCode("JHMsgRemindMessage");
							long mTime = 0;
							try {
								mTime = Long.parseLong(model.getMsgTime());
							} catch (Exception e) {
								mTime = System.currentTimeMillis();
							}
							bDto.setMessageTime(mTime);
							bDto.setMessageHead("");
							bDto.setMessageType(1);
							bDto.setDefaultId(R.drawable.icon_communicate);
							bDto.setMessageBitmapHead(getResourcesUri(AppSystem.getInstance().getContext(), R.drawable.icon_communicate));
							tempBMGroupList.add(bDto);
							mDataMap.put("JHMsgRemindMessage", tempBMGroupList);
						}
					}
				}
			}

			// An empty map is turned into null, so the caller sees null both for a null group map
			// and when no group could build a row.
			if(mDataMap.isEmpty()){
				mDataMap =  null;
			}
		}

		return mDataMap;
	}



	/**
	 * Pushes the unread count from the event to the launcher badge. When NotifyIcon.setNum returns
	 * false, the same count is sent through setNumSerivice as a fallback.
	 */
	public void onEventMainThread(CommunicateEvent event){

		boolean issend = NotifyIcon.setNum(AppSystem.getInstance().getContext(), event.mum);
		if(!issend) {
			NotifyIcon.setNumSerivice(AppSystem.getInstance().getContext(), event.mum);
		}

	}

	/**
	 * Deletes every stored record of the group whose code matches the event JSON, ignoring case.
	 * It returns true once a known code matched and its deleteAll returned. An unknown code
	 * returns false, and so does a null JSON, because the NullPointerException is caught. For
	 * JHMsgRemindMessage it returns true even when no location component is registered and nothing
	 * was deleted.
	 */
	public boolean onEventPostPro(MessageCenterDeleteEvent event){
		boolean isSucceed=false;
		try {
			LogUtil.println("--MessageCenterDeleteEvent--"+event.getJson());
			if(event.getJson().equalsIgnoreCase("SelfCheckComInspectMessage")){
				PreciseMesOperate op= PreciseMesOperate.getInstance(AppSystem.getInstance().getContext());
				op.deleteAll();
				isSucceed=true;
			}else if(event.getJson().equalsIgnoreCase("PatrolComInspectMessage")){
				PreciseMesPatrolOperate op = PreciseMesPatrolOperate.getInstance(AppSystem.getInstance().getContext());
				op.deleteAll();
				isSucceed=true;
			}else if(event.getJson().equalsIgnoreCase("AbnormalComInspectMessage")){
				PreciseAbnoramlOperate op = PreciseAbnoramlOperate.getInstance(AppSystem.getInstance().getContext());
				op.deleteAll();
				isSucceed=true;
			}else if(event.getJson().equalsIgnoreCase("IntelligenceDeviceMessage")){
				IntelligenceDeviceOperate op = IntelligenceDeviceOperate.getInstance(AppSystem.getInstance().getContext());
				op.deleteAll();
				isSucceed=true;
			}else if(event.getJson().equalsIgnoreCase("OnlinePushDeviceMessage")){
				OnlinePushDeviceOperate op = OnlinePushDeviceOperate.getInstance(AppSystem.getInstance().getContext());
				op.deleteAll();
				isSucceed=true;
			}  else if(event.getJson().equalsIgnoreCase("JHMsgRemindMessage")){
				ILocationLocationInterface iLocationInterface = (ILocationLocationInterface) ImplerControl.getInstance().getImpl(LocationImmedIate.ComponentName, "ILocationLocationInterface", null);
				if(iLocationInterface != null){
					iLocationInterface.deleteAllDate();
				}
				isSucceed=true;
			}
		} catch (Exception e) {
			isSucceed=false;
			e.printStackTrace();
		}
		return isSucceed;
	}

}
