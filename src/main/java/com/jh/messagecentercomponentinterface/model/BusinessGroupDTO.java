package com.jh.messagecentercomponentinterface.model;

import java.util.List;

/**
 * A session group of the message center, as the server sends it; msgDtoList holds the message
 * codes shown in the group, isHomePage is 1 for the group shown on the home page.
 */
public class BusinessGroupDTO {
	private String sessionId;
	private String sessionName;
	private String iconUrl;
	private int isHomePage;
	private List<BusinessDTO> msgDtoList;

	public String getSessionId() {
		return sessionId;
	}

	public String getSessionName() {
		return sessionName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getIsHomePage() {
		return isHomePage;
	}

	public List<BusinessDTO> getMsgDtoList() {
		return msgDtoList;
	}
}
