/*
 * Turns pushed message packets and native socket packets into MessageResult objects, then either
 * stores them, posts them to the message center and broadcasts a notification, or posts a
 * status-bar notification whose tap intent opens a web page. handleMessage(MessagePacket) runs
 * through handleJCMessage, while handleMessage(long) reads a native packet, parses its
 * offline-message array and may acknowledge it. Several pieces of shared state steer this. oflmsg
 * is set from each MessagePacket and decides whether notifications show, including on the socket
 * path. NotifyMessage sets tarIntent just before notifyMessage reads it, and the static queue
 * counter supplies request codes and fallback notification ids. JCMessageReceiver.msgType
 * ("jc_msg" or "oa_msg") chooses the storage table and the URL shape.
 */
package com.jh.cplusmessagecomponent.message;

import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.common.messagecenter.protocal.SocketException;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.common.utils.NotificationUtils;
import com.jh.component.Components;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.cplusmessagecomponent.db.CplusMessageDbHelper;
import com.jh.cplusmessagecomponent.db.CplusRedDbHelper;
import com.jh.cplusmessagecomponent.db.OAMessageDbHelper;
import com.jh.cplusmessagecomponent.message.domain.CplusMsgEntity;
import com.jh.cplusmessagecomponent.message.domain.MessageResult;
import com.jh.cplusmessagecomponent.utils.HttpUtils;
import com.jh.cplusmessagecomponent.utils.JCUtils;
import com.jh.cplusmessagecomponent.utils.SPCplusUtil;
import com.jh.cplusmessagecomponent.utils.WebGetUrl;
import com.jh.eventControler.EventControler;
import com.jh.footmarkinterface.constants.FootMarkConstants;
import com.jh.footmarkinterface.dto.FootMarkSettingDTO;
import com.jh.footmarkinterface.interfaces.IFootMark;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.socketc.jni_socket_api;
import com.jh.util.GsonUtil;
import com.jh.utils.GetWebUrl;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.commonlib.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPlusMessageHandler extends DefaultMessageHandler {
	private String oflmsg;
	/**
	 * Single instance, created on the first getInstance call and reused afterwards.
	 */
	private static CPlusMessageHandler cplusMessageHandler = null;
	Intent tarIntent;
	/**
	 * Incremented on every posted notification and on every unmapped type in getNotifyId, so it
	 * counts up from 0 and gives each such message a fresh number.
	 */
	private static int queue =0;
	private String userId;
	/**
	 * Fixed negative ids per message category; being negative, they cannot meet the non-negative
	 * values taken from queue, and all messages of one category share one id.
	 */
	private static int NOTIFY_ID_PAGING = -1;
	private static int NOTIFY_ID_SYSTEM = -2;
	private static int NOTIFY_ID_SCHEDULE = -3;
	private static int NOTIFY_ID_TASK = -4;
	private static int NOTIFY_ID_TASKMESSAGE = -5;
	private static int NOTIFY_ID_WAITING_PROCESS = -6;

	private CPlusMessageHandler() {

	}

	public static CPlusMessageHandler getInstance() {
		if (null == cplusMessageHandler) {
			cplusMessageHandler = new CPlusMessageHandler();
		}
		// Whenever the receiver type is empty, it is reloaded from the stored preference, so code
		// reached through getInstance sees the saved type.
		if(TextUtils.isEmpty(JCMessageReceiver.msgType)){
			JCMessageReceiver.msgType = SPCplusUtil.getInstance().getMsgType();
		}
		return cplusMessageHandler;
	}

	@Override
	public void handleMessage(MessagePacket packet) {
		if (packet != null) {
			if (packet.getMessages() != null) {
				handleJCMessage(packet);
			}
		}
		// The base handler runs after this class's own handling and receives the packet even when
		// it is null.
		super.handleMessage(packet);
	}

	@SuppressWarnings("deprecation")
	private void handleJCMessage(MessagePacket packet) {
		// Kept in a field because showNotifyCation and NotifyMessage later pass it to
		// NotificationUtils.isShow; the socket path reuses whatever the latest packet left here.
		oflmsg = packet.getOflmsg();
		if("alluser_msg".equals(packet.getType())){
			//处理事件类消息
			handleAllUserMessage(packet);
		}else {
			AppSystem instance = AppSystem.getInstance();
			String msgType = packet.getType();
			String alluserSync = instance.readXMLFromAssets("appId.xml", "C+UserSync");
			List<MessageResult> messageDTOs = parseMessageResultOfJson(packet.getMessages());
			// JC_PLUS with the message-center component installed goes to storage and the message
			// center, but only for receiver type jc_msg or oa_msg; any other receiver type drops
			// these messages. Every other packet type, or a missing component, sends each message
			// through NotifyMessage.
			if ("JC_PLUS".equals(msgType) && Components.hasComponent(MessageCenterConstants.ComponentName)) {
				if (JCMessageReceiver.msgType.equalsIgnoreCase("jc_msg")||
						JCMessageReceiver.msgType.equalsIgnoreCase("oa_msg")) {
					showNotifyCation(messageDTOs);
				}
			} else {
                for (MessageResult message : messageDTOs) {
                    NotifyMessage(packet.getType(), message);
                }
            }
		}
	}

	private void handleAllUserMessage(MessagePacket packet) {
		List<JHMessage> messages = packet.getMessages();
		if(messages==null || messages.size()==0){
			return;
		}
		//采用最新的消息
		JHMessage jhMessage = messages.get(messages.size()-1);
		// The content is parsed as a footprint setting only when it contains the substring
		// "footMark"; a null parse result or a missing IFootMark implementation leaves the service
		// untouched.
		if(jhMessage.getContent().contains("footMark")){
			FootMarkSettingDTO settingDTO = GsonUtil.parseMessage(jhMessage.getContent(),FootMarkSettingDTO.class);
			if(settingDTO!=null){
				IFootMark iFootMark = (IFootMark) ImplerControl.getInstance().getImpl(
						FootMarkConstants.FOOTMARK_COMPONENT_NAME, "IFootMark",null);
				if(iFootMark!=null){
					iFootMark.resetService(settingDTO);
				}
			}
		}
	}

	/**
	 * The show decision is made once for the whole batch; messages are saved, then posted as one
	 * message-center event, then broadcast one by one.
	 */
	private void showNotifyCation(List<MessageResult> messageDTOs) {
		// 判断是否要显示到通知栏
		boolean showNotification = NotificationUtils.isShow(oflmsg);

		// 将消息入库
		saveMessage(messageDTOs);

		// 推送消息到消息中心
		showNotificationToMessageCenter(messageDTOs, 0);

		for(MessageResult messageDTO : messageDTOs) {
			// 推送消息到通知栏
			if (showNotification) {
				showNotificationBroadcastReceiver(messageDTO);
			}
		}
	}

	/**
	 * 显示消息
	 * 
	 * @param message
	 */

	public void showNotificationBroadcastReceiver(MessageResult message) {
		// 向通知提醒接口提交消息
		Intent ownIntent = new Intent("com.jh.cplusmessagecomponent.message.notificationjcreceiver");
		// Limiting the intent to this app's package keeps the broadcast inside the app.
		ownIntent.setPackage(AppSystem.getInstance().getContext().getPackageName());
		// The whole message is serialized to JSON under "jc_messagedto" so the receiver can
		// rebuild it.
		ownIntent.putExtra("jc_messagedto", GsonUtil.format(message));
		// The notifier is looked up by component and interface name; if none is registered,
		// nothing is posted.
		IMessageNotify iMessageNotify = (IMessageNotify) ImplerControl.getInstance().getImpl(
				"MessageRemind", "IMessageNotify", null);
		// Title falls back to the app name and body falls back to the title, so a message with
		// both empty shows the app name twice.
		String title = "";
		if (TextUtils.isEmpty(message.getTitle())) {
			title = AppSystem.getInstance().getAPPName();
		} else
			title = message.getTitle();
		String body = "";
		if (TextUtils.isEmpty(message.getBody())) {
			body = title;
		} else
			body = message.getBody();
		if (iMessageNotify != null) {
			// The message code from JCUtils serves as the identifier, and queue++ gives each
			// broadcast a new sequence number.
			iMessageNotify.messageNotifyBroadcastReceiver(JCUtils.getCode(message.getMsgType()), body, R.drawable.icon, title,
					body, ownIntent, queue++,null, 300, 2000);
		} 

	}

	/**
	 * 推送消息到消息中心(通知界面)
	 * 
	 * @param messages
	 *            消息实体
	 * @param syncWithNotifyType
	 */
	public static void showNotificationToMessageCenter(List<MessageResult> messages, int syncWithNotifyType) {
		// One event carries the whole batch; an empty list still posts an event with no business
		// messages.
		MessageNotifyEvent event = new MessageNotifyEvent("", syncWithNotifyType);
		List<BusinessMessageDTO> bContactDtos = new ArrayList<BusinessMessageDTO>();
		for (MessageResult message : messages) {
			BusinessMessageDTO bDto = new BusinessMessageDTO();
			bDto.setBusinessJson(GsonUtil.format(message));
			bDto.setLoginUserId(ContextDTO.getCurrentUserId());
			bDto.setMessageContent(message.getBody());
			bDto.setMessageId(JCUtils.getCode(message.getMsgType()));
			bDto.setMessageName(message.getTitle());
			bDto.setMessageTime(message.getCreateTime());
			bDto.setMessageHead("");
			bDto.setMessageType(1);
			bDto.setDefaultId(JCUtils.getDrawableId(message.getMsgType()));
			bContactDtos.add(bDto);
			// Overwritten on each pass, so the event ends up with the last message's code.
			event.setMsgCode(JCUtils.getCode(message.getMsgType()));
		}
		event.setBusinessMessages(bContactDtos);
		EventControler.getDefault().post(event);

	}

	/**
	 * 推送的消息进行入库
	 * 
	 * @param messages
	 */
	private void saveMessage(List<MessageResult> messages) {
		// Any receiver type other than oa_msg or jc_msg stores nothing.
		if (JCMessageReceiver.msgType.equalsIgnoreCase("oa_msg")) {
			handleOaPush(messages);
		} else if (JCMessageReceiver.msgType.equalsIgnoreCase("jc_msg")) {
			handleCplusPush(messages);
		}
	}

	/**
	 * 处理OA推送，按当前登录用户入库
	 *
	 * @param messages
	 */
	private void handleOaPush(List<MessageResult> messages) {
		// OA messages are keyed by the login service's user id.
		String userId = ILoginService.getIntance().getLoginUserId();
		OAMessageDbHelper.getInstance().inserts(messages, userId);
	}

	/**
	 * 处理C+推送，记录红点并按C+用户入库
	 *
	 * @param messages
	 */
	private void handleCplusPush(List<MessageResult> messages) {

		// C+ messages are keyed by the C+ GUID from preferences, not by the login service's id.
		String userId = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getGUID();

		// Every message whose trimmed reddot is non-empty also gets a red-dot row before the batch
		// insert; a reddot of spaces trims to empty and is skipped.
		for (MessageResult message : messages) {
			String redDot = message.getReddot().trim();
			if (!TextUtils.isEmpty(redDot)) {
				//包含reddot，写库
				sendRedDot(message);
			}
		}
		//推送消息，写库
		CplusMessageDbHelper.getInstance().inserts(messages, userId);
	}

	private void sendRedDot(MessageResult message) {
		//写入RED_DOT原表
		CplusRedDbHelper.getInstance().inserts(message);
	}

	/**
	 * 处理socket收到的消息包
	 */
	@Override
	public void handleMessage(long packId) {
		// The base handler runs before this class parses the packet.
		super.handleMessage(packId);
		try {
			jni_socket_api.GetCommand(packId, "msgid");
			// The JSON bytes are decoded as GBK; an unsupported-encoding failure is only printed
			// and skips the acknowledgement below.
			String str = new String(jni_socket_api.GetCommand_GBK(packId,
					"msgjson"), "gbk");
			parsePlatSingleOffMessageJson(str);
			String strReback = jni_socket_api.GetCommand(packId, "reback");
			// An acknowledgement is sent only when reback is "1" and the packet belongs to the
			// socket wrapper for the current receiver type; only then is the packet destroyed
			// here.
			if (strReback.equals("1")) {
				SocketApi socketApi = SocketDefaultWraper
						.getInstance(AppSystem.getInstance().getContext(),
									JCMessageReceiver.msgType);
				if (socketApi != null
						&& socketApi == SocketApi
								.getSocketByPId(packId)) {
					socketApi.sendRecPacket(packId);
					SocketApi.destroyPacket(packId);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 回复离线消息包
	 *
	 * @param lonMsgId 消息id
	 */
	public void replyOffPacket(String lonMsgId) {
		// 获取C+登录用户的userId
		userId = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getGUID();
		// A packet id of 0 means creation failed and raises SocketException.
		long packetID = jni_socket_api.CreatePacket();
		if (packetID == 0) {
			throw new SocketException("建立发送包失败");
		}
		// These fields form the reply: protocol, command, the message id being answered, the
		// sender GUID and the app id.
		jni_socket_api.SetCommand(packetID, "xns", "XNS_CLIENT_MSG");
		jni_socket_api.SetCommand(packetID, "cmd", "PUBLIC_MSG");
		jni_socket_api.SetCommand(packetID, "msgid", lonMsgId);
		jni_socket_api.SetCommand(packetID, "fromuid", userId);
		jni_socket_api.SetCommand(packetID, "appid", AppSystem.getInstance().getAppId());
		// The socket wrapper is looked up with the fixed type "1", not the current receiver type.
		SocketApi socketDefaultWraper1 = SocketDefaultWraper
				.getInstance(AppSystem.getInstance().getContext(),
						"1");

		// SendPacket returning 0 counts as failure and raises SocketException.
		boolean sendLog = jni_socket_api.SendPacket(
				socketDefaultWraper1.getObjId(), packetID) == 0 ? false : true;

		if (!sendLog) {
			throw new SocketException("发送消息失败");
		}

	}

	/**
	 * 处理单人离线消息
	 * 
	 * @param str
	 * @throws UnsupportedEncodingException
	 */
	private void parsePlatSingleOffMessageJson(String str)
			throws UnsupportedEncodingException {
		// Any exception, including a bad number in createtime, stops the loop; entries handled
		// before it stay handled.
		try {
			// The input is an array of positional arrays: 0 type, 1 id, 2 message JSON, 3 send
			// time, 4 create time, 5 description, 6 title. Shorter arrays leave later fields
			// unset, and extra positions are ignored.
			JSONArray jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				CplusMsgEntity cplusMsgEntity = new CplusMsgEntity();
		        JSONArray msg = new JSONArray(jsonArray.get(i).toString());
				for (int m = 0; m < msg.length(); m++) {
					if (m == 0) {
						cplusMsgEntity.setMsgtype(msg.get(m).toString());
					} else if (m == 1) {
						cplusMsgEntity.setMsgid(msg.get(m).toString());
					} else if (m == 2) {
						cplusMsgEntity.setMsg(msg.get(m).toString());
					} else if (m == 3) {
						cplusMsgEntity.setSendtime(msg.get(m).toString());
					} else if (m == 4) {
						cplusMsgEntity.setCreatetime(msg.get(m).toString());
					} else if (m == 5) {
						cplusMsgEntity.setDescription(msg.get(m).toString());
					} else if (m == 6) {
						cplusMsgEntity.setTitle(msg.get(m).toString());
					}
				}
		        // The inner message JSON is parsed with the entry's id; an entry that fails to
		        // parse is skipped.
		        MessageResult messageDTO = parseMessageResultOfJson(cplusMsgEntity.getMsg(), cplusMsgEntity.getMsgid());
		        if (messageDTO == null) {
		        	continue;
		        }
		        String alluserSync = AppSystem.getInstance().readXMLFromAssets("appId.xml", "C+UserSync");
		    	if ("JC_PLUS".equals(cplusMsgEntity.getMsgtype()) &&
		    			Components.hasComponent(MessageCenterConstants.ComponentName)) {
		    		// Create time arrives in seconds and is converted to milliseconds, replacing
		    		// the clock value set during parsing; for example, "12" becomes 12000.
		    		messageDTO.setCreateTime(Long.parseLong(cplusMsgEntity.getCreatetime())*1000);
		    		messageDTO.setMsgFromWhere(JCMessageReceiver.msgType);
		    		List<MessageResult> messageDTOs = new ArrayList<>();
		    		messageDTOs.add(messageDTO);
					// jc_msg additionally requires C+UserSync to be "1" in appId.xml, while oa_msg
					// needs no flag.
					if ((JCMessageReceiver.msgType.equalsIgnoreCase("jc_msg")
							&& "1".equalsIgnoreCase(alluserSync))||
							JCMessageReceiver.msgType.equalsIgnoreCase("oa_msg") ) {
						showNotifyCation(messageDTOs);
					}
				} else if ("TEXT_PLUS".equals(cplusMsgEntity.getMsgtype())
		    			|| "JC_PLUS".equals(cplusMsgEntity.getMsgtype())) {
		    		NotifyMessage(cplusMsgEntity.getMsgtype(), messageDTO);
		    	}
		    	
		      }
		      
		} catch (Exception e) {
			//忽略解析时可能的异常
		}
	}

    /**
     * Every key is read with getString, so a missing key throws JSONException and the method
     * returns null.
     */
    private MessageResult parseMessageResultOfJson(String jsonContent, String msgid) {
        MessageResult result = null;
        try {
            JSONObject obj = new JSONObject(jsonContent);
            result = new MessageResult();
            result.setMsgType(obj.getString("msgType"));
            result.setTitle(obj.getString("title"));
            result.setUrl(obj.getString("url"));
            result.setReddot(obj.getString("reddot"));
            result.setJsonObject(obj.getString("jsonObject"));
            result.setBody(obj.getString("body"));
            result.setListParams(obj.getString("listParams"));
            result.setMsgFromWhere(JCMessageReceiver.msgType);
            // The source type and receive time are taken from the current receiver type and the
            // clock, not from the JSON.
            result.setCreateTime(System.currentTimeMillis());
            result.setMsgId(msgid);
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * The list keeps the inputs' order and leaves out messages that failed to parse.
     */
    private List<MessageResult> parseMessageResultOfJson(List<JHMessage> jhMessages) {
        // An empty input list gives an empty result.
        List<MessageResult> msgs = new ArrayList<MessageResult>();
        for (JHMessage jhMessage : jhMessages) {
            MessageResult messageDTO = parseMessageResultOfJson(jhMessage.getContent(), jhMessage.getId());
            if (messageDTO != null) {
                msgs.add(messageDTO);
            }
        }
        return msgs;
    }

    private void NotifyMessage(String msgType, MessageResult messageDTO) {
		if (messageDTO != null) {
			// Red dots are stored only for jc_msg; OA messages keep their reddot only inside the
			// intent.
			String red_dot = messageDTO.getReddot().trim();
			if(!TextUtils.isEmpty(red_dot) && JCMessageReceiver.msgType.equalsIgnoreCase("jc_msg")){
				sendRedDot(messageDTO);
			}
			// 没有jsonObject时直接打开消息中的url
			String obj = messageDTO.getJsonObject();
			// With no jsonObject the message URL opens directly. Otherwise OA builds a
			// message-list URL for page "0", and jc_msg builds a transit URL.
			if(TextUtils.isEmpty(obj)){
				tarIntent =  getNotifyIntent(messageDTO.getUrl());
			}else{
				if(JCMessageReceiver.msgType.equalsIgnoreCase("oa_msg")){
					tarIntent = getMessageNotifyIntent(HttpUtils.getMessageListUrl(
							HttpUtils.getOAMsgUrl(messageDTO.getUrl(), messageDTO),
							messageDTO.getListParams(),
							String.valueOf(0)),messageDTO.getReddot());
				}else if(JCMessageReceiver.msgType.equalsIgnoreCase("jc_msg")){
					tarIntent = getMessageNotifyIntent(HttpUtils.getMessageTransitUrl(null, messageDTO),messageDTO.getReddot());
				}
			}
			// Whether to show is decided by the oflmsg flag from the latest MessagePacket.
			boolean showNotification = NotificationUtils.isShow(oflmsg);
			if (showNotification) {
				notifyMessage(messageDTO, msgType);
			}
		}

	}

	private void notifyMessage(MessageResult messageDTO, String type) {

		// JC_PLUS applies the same title and body fallbacks as the broadcast path; other types use
		// the title as ticker and content, with the app name as heading.
		if("JC_PLUS".equals(type)){
			String title = "";
			if (TextUtils.isEmpty(messageDTO.getTitle())) {
				title = AppSystem.getInstance().getAPPName();
			} else
				title = messageDTO.getTitle();
			String body = "";
			if (TextUtils.isEmpty(messageDTO.getBody())) {
				body = title;
			}else
				body = messageDTO.getBody();
			NotifyManager.getManager().notifyMessageToActivity(body, R.drawable.icon,
					title , body, tarIntent,
					queue++, getNotifyId(messageDTO.getMsgType()),null);
		}else{
			NotifyManager.getManager().notifyMessageToActivity(
					messageDTO.getTitle(), R.drawable.icon,
					AppSystem.getInstance().getContext().getResources().getString(R.string.app_name),
					messageDTO.getTitle(), tarIntent, queue++,
					getNotifyId(messageDTO.getMsgType()), null);  
		}
	}
	
	/**
	 * Matching ignores case, so "task" gives -4; an unlisted type such as "News" takes the current
	 * queue value and advances it.
	 */
	private static int getNotifyId(String msgType) {
		int id;
		if(msgType.equalsIgnoreCase("Call")){
			id = NOTIFY_ID_PAGING;
		}else if(msgType.equalsIgnoreCase("System")){
			id = NOTIFY_ID_SYSTEM;
		}else if(msgType.equalsIgnoreCase("Calendar")){
			id = NOTIFY_ID_SCHEDULE;
		}else if(msgType.equalsIgnoreCase("Task")){
			id = NOTIFY_ID_TASK;
		}else if(msgType.equalsIgnoreCase("TaskMessage")){
			id = NOTIFY_ID_TASKMESSAGE;
		}else if(msgType.equalsIgnoreCase("Flow")){
			id = NOTIFY_ID_WAITING_PROCESS;
		}else{
			id = queue++;
		}
		return id;
	}

	/**
	 * The target activity comes from the Format chosen by layoutType in appId.xml. If the class is
	 * not found, the intent is returned without class, package or URL.
	 */
	public static Intent getNotifyIntent(String url){
		Intent intent = new Intent();
		Class<?> clas;
		HashMap<String, Format> formats = FormatConfigLoader.newInstance()
				.getFormats();
		String layoutType = AppSystem.getInstance().readXMLFromAssets(
				"appId.xml", "layoutType");
		Format fm = formats.get(layoutType);
		String classPath = fm.getActivity();
		try {
			clas = Class.forName(classPath);
			intent.setClass(AppSystem.getInstance().getContext(), clas);
			intent.setPackage(AppSystem.getInstance().getContext()
					.getPackageName());
			// The URL is passed through WebGetUrl.getUrl with a label before being stored.
			intent.putExtra(GetWebUrl.WEBURL, WebGetUrl.getUrl(url, "通知栏目"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return intent;

	}

	/**
	 * Same activity lookup as getNotifyIntent, but the URL is stored as given and the reddot is
	 * added as an extra.
	 */
	public static Intent getMessageNotifyIntent(String url,String reddot){
		Intent intent = new Intent();
		Class<?> clas;
		HashMap<String, Format> formats = FormatConfigLoader.newInstance()
				.getFormats();
		String layoutType = AppSystem.getInstance().readXMLFromAssets(
				"appId.xml", "layoutType");
		Format fm = formats.get(layoutType);
		String classPath = fm.getActivity();
		try {
			clas = Class.forName(classPath);
			intent.setClass(AppSystem.getInstance().getContext(), clas);
			intent.setPackage(AppSystem.getInstance().getContext()
					.getPackageName());
			intent.putExtra(GetWebUrl.WEBURL, url);
			intent.putExtra(GetWebUrl.MESSAGE_RED, reddot);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return intent;

	}
	
}
