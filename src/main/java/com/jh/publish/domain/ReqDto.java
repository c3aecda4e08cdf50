package com.jh.publish.domain;

import java.util.List;

/**
 * The news item sent to the news server's AddMNewsData.
 */
public class ReqDto {
	private String AppId;
	private String OrgId;
	private String UserId;
	private String UserName;
	private int ClientType;
	private String Name;
	private String NewsPartId;
	private String NewsPartParentId;
	/** 1 for an anonymous user, 0 for a logged-in one. */
	private int IsAnonymousUser;
	private int NewsPartType;
	private int MediaType;
	private int Identity;
	private List<ImageBean> PicList;

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setOrgId(String orgId) {
		OrgId = orgId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setClientType(int clientType) {
		ClientType = clientType;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setNewsPartId(String newsPartId) {
		NewsPartId = newsPartId;
	}

	public void setNewsPartParentId(String newsPartParentId) {
		NewsPartParentId = newsPartParentId;
	}

	public void setIsAnonymousUser(int isAnonymousUser) {
		IsAnonymousUser = isAnonymousUser;
	}

	public void setNewsPartType(int newsPartType) {
		NewsPartType = newsPartType;
	}

	public void setMediaType(int mediaType) {
		MediaType = mediaType;
	}

	public void setIdentity(int identity) {
		Identity = identity;
	}

	public void setPicList(List<ImageBean> picList) {
		PicList = picList;
	}
}
