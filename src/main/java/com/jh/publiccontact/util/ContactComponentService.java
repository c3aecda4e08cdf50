package com.jh.publiccontact.util;

import com.jh.publiccontact.db.NewlyContactsHelperNew;

/**
 * Changes that the contact screens make to the stored conversations.
 */
public class ContactComponentService {
	private static ContactComponentService instance;

	public static synchronized ContactComponentService getInstance() {
		if (instance == null) {
			instance = new ContactComponentService();
		}
		return instance;
	}

	/**
	 * Deletes the signed-in user's conversation with fromId in the scene: its recent-contact row
	 * (of that user status) and its messages.
	 */
	public void deleteContact(String loginUserId, String userAppId, String fromId, String sceneType, int userStatus) {
		NewlyContactsHelperNew db = NewlyContactsHelperNew.getInstance();
		db.deleteNewlyContacts("logined_userid=? and user_app_id=? and from_id=? and user_status=? and scene_type=?",
				new String[] { loginUserId, userAppId == null ? "" : userAppId, fromId, String.valueOf(userStatus),
						sceneType == null ? "" : sceneType });
		db.deleteChatMessages(loginUserId, fromId, sceneType);
	}
}
