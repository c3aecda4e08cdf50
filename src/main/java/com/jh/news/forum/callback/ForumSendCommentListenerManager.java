package com.jh.news.forum.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 收听评论发出的论坛页
 */
public class ForumSendCommentListenerManager {
	private static final ForumSendCommentListenerManager instance = new ForumSendCommentListenerManager();
	private final List<ISendCommentCallback> listeners = new ArrayList<ISendCommentCallback>();

	public static ForumSendCommentListenerManager getInstance() {
		return instance;
	}

	public void addListener(ISendCommentCallback listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ISendCommentCallback listener) {
		listeners.remove(listener);
	}

	/**
	 * 返回副本，回调中增删不影响遍历
	 */
	public List<ISendCommentCallback> getListeners() {
		return new ArrayList<ISendCommentCallback>(listeners);
	}
}
