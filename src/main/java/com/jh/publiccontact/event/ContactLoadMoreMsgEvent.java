package com.jh.publiccontact.event;

import com.jh.publiccomtactinterface.model.ChatMsgEntity;

import java.util.Date;
import java.util.List;

/**
 * Asks the component of a chat's scene for the messages before date; its handler puts them in
 * entities while the event is posted.
 */
public class ContactLoadMoreMsgEvent {
	private String userAppId;
	private String userId;
	private String toUserId;
	private String sceneType;
	private int userStatus;
	private Date date;
	private List<ChatMsgEntity> entities;

	public ContactLoadMoreMsgEvent(String msg, int tag) {
	}

	public String getUserAppId() {
		return userAppId;
	}

	public void setUserAppId(String userAppId) {
		this.userAppId = userAppId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public List<ChatMsgEntity> getEntities() {
		return entities;
	}

	public void setEntities(List<ChatMsgEntity> entities) {
		this.entities = entities;
	}
}
