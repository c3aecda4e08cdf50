package com.jh.publiccomtactinterface;

import android.content.Context;

/**
 * 发起聊天
 */
public interface CCStartChatInterface {
	void startSingleChat(Context context, String targetId, String appId, String targetName, String headUrl);

	/**
	 * 与文章作者聊天，content 为文章 json
	 */
	void chatToAuthor(Context context, String userId, String appId, String userName, String headUrl, String content);
}
