package com.jh.news.v4.newui;

import com.jh.news.com.message.AppMessage;

/**
 * The screen in front, told of a pushed news item to show in a dialog.
 */
public interface ToastNewsDialogImpl {
	void receivedNews(AppMessage newNews);
}
