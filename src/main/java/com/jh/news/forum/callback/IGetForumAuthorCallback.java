package com.jh.news.forum.callback;

/**
 * 帖子作者取回后通知列表刷新
 */
public interface IGetForumAuthorCallback {
	void getForumAuthorInfo();
}
