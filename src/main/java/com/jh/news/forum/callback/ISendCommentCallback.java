package com.jh.news.forum.callback;

/**
 * 评论发出后通知论坛列表
 */
public interface ISendCommentCallback {
	void sendCommentSuccess(String newsId, String partId);
}
