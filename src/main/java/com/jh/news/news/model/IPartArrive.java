package com.jh.news.news.model;

/**
 * Registered with NewsApplication by a screen that waits for news: told when pushed news arrived.
 */
public interface IPartArrive {
	void partArrive();
}
