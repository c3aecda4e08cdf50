package com.jh.customerservice.util;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.publiccomtactinterface.MessageObserver;
import com.jh.publiccomtactinterface.model.MessageBody;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.publiccontact.db.NewlyContactsHelperNew;
import com.jh.publiccontact.util.AdvertiseSetting;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes the customer service chat messages out of the message center's packets: the messages
 * (MessageBody JSON) of the scene that the signed-in user is in. Once registerHandler has run, each
 * one is stored as a message of its conversation and as that conversation's recent contact, then
 * the message observers get the messages and the session observers the conversations.
 */
public class CSMessageHandler extends DefaultMessageHandler {
	private static CSMessageHandler instance;
	private volatile boolean registered;
	private final List<MessageObserver<MessageBody>> msgObservers = new CopyOnWriteArrayList<MessageObserver<MessageBody>>();
	private final List<MessageObserver<NewlyContactsDto>> newlyContactObservers = new CopyOnWriteArrayList<MessageObserver<NewlyContactsDto>>();

	private CSMessageHandler() {
	}

	public static synchronized CSMessageHandler getInstance() {
		if (instance == null) {
			instance = new CSMessageHandler();
		}
		return instance;
	}

	public void registerHandler() {
		registered = true;
	}

	public void addMsgObserver(MessageObserver<MessageBody> observer) {
		if (!msgObservers.contains(observer)) {
			msgObservers.add(observer);
		}
	}

	public void addNewlyContactObserver(MessageObserver<NewlyContactsDto> observer) {
		if (!newlyContactObservers.contains(observer)) {
			newlyContactObservers.add(observer);
		}
	}

	public void removeNewlyContactObserver(MessageObserver<NewlyContactsDto> observer) {
		newlyContactObservers.remove(observer);
	}

	/** The message center's instance (made from the registry) hands its packets to the shared one. */
	@Override
	public void handleMessage(MessagePacket packet) {
		CSMessageHandler handler = getInstance();
		if (handler.registered && packet != null && packet.getMessages() != null) {
			handler.dealMessages(packet.getMessages());
		}
		super.handleMessage(packet);
	}

	private void dealMessages(List<JHMessage> messages) {
		String userId = ContextDTO.getCurrentUserId();
		String sceneType = AdvertiseSetting.getInstance().getUserSceneType(userId);
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(sceneType)) {
			return;
		}
		List<MessageBody> bodies = new ArrayList<MessageBody>();
		for (JHMessage message : messages) {
			MessageBody body = null;
			try {
				body = GsonUtil.fromJson(message.getContent(), MessageBody.class);
			} catch (RuntimeException e) {
				// not a chat message
			}
			if (body != null && sceneType.equals(body.getSceneType()) && !TextUtils.isEmpty(body.getFromid())) {
				bodies.add(body);
			}
		}
		if (bodies.isEmpty()) {
			return;
		}
		NewlyContactsHelperNew db = NewlyContactsHelperNew.getInstance();
		List<NewlyContactsDto> contacts = new ArrayList<NewlyContactsDto>();
		for (MessageBody body : bodies) {
			NewlyContactsDto contact = toContact(body, userId);
			db.insertChatMessage(userId, contact.getUserAppId(), body.getFromid(), body.getSceneType(), false,
					body.getType(), body.getMessage(), body.getDate());
			db.updateNewlyContactsDto(contact, "logined_userid=? and user_app_id=? and from_id=? and user_status=? ",
					new String[] { userId, contact.getUserAppId(), contact.getOthersideuserid(),
							contact.getUserStatus() + "" }, contact.getSceneType());
			contacts.add(contact);
		}
		for (MessageObserver<MessageBody> observer : msgObservers) {
			observer.onMessage(bodies);
		}
		for (MessageObserver<NewlyContactsDto> observer : newlyContactObservers) {
			observer.onMessage(contacts);
		}
	}

	private static NewlyContactsDto toContact(MessageBody body, String userId) {
		NewlyContactsDto contact = new NewlyContactsDto();
		contact.setLoginUserId(userId);
		contact.setOthersideuserid(body.getFromid());
		contact.setHeadsculpture(body.getIconPath());
		contact.setName(body.getUserName());
		contact.setDate(new Date(body.getDate()));
		String content = body.getMessage();
		if (body.getType() == 2) {
			contact.setSound(content);
		} else if (body.getType() == 3) {
			contact.setImg(content);
		} else if (body.getType() == 60 && content != null) {
			contact.setMsgContent(content.split(":::")[0]);
		} else {
			contact.setMsgContent(content);
		}
		contact.setMsgType(body.getType());
		contact.setSceneType(body.getSceneType());
		contact.setRealScenceType(body.getSceneType());
		contact.setSquareId(body.getSquareId());
		contact.setSquareAppId(body.getSquareAppid());
		contact.setSquareName(body.getSquareName());
		contact.setUserAppId(TextUtils.isEmpty(body.getUserAppid()) ? AppSystem.getInstance().getAppId()
				: body.getUserAppid());
		contact.setUserStatus(body.getSource());
		return contact;
	}
}
