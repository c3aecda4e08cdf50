package com.jh.news.v4.newui;

/**
 * Told when a new comment arrived, to show its red dot.
 */
public interface RecommentsDotImpl {
	void receivedRecomments();
}
