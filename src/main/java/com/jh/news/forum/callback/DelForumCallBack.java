package com.jh.news.forum.callback;

/**
 * Outcome of deleting one's own forum post.
 */
public interface DelForumCallBack {
	void success(String newsId);

	void fail(String message);
}
