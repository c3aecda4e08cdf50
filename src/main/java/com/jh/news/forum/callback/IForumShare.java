package com.jh.news.forum.callback;

import com.jh.news.news.model.ReturnNewsDTO;

/**
 * Shares a forum post, with the address of its image (or none).
 */
public interface IForumShare {
	void shareForum(ReturnNewsDTO news, String url);

	/** Closes the share panel. */
	void dismissShare();
}
