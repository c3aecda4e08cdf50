package com.jh.common.application;

/**
 * Receives the signed-in user's id, name and head icon (PublicApplication.getUserInfo).
 */
public interface IUserInfo {
	void userInfo(String userId, String name, String headIcon);
}
