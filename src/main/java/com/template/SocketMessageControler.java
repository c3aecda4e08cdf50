package com.template;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.news.com.message.AppMessage;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.news.model.IPartArrive;

/**
 * Pushed news notices: each one is handed on by a DataTask, which waits a little, then tells the
 * waiting screen and posts the column's red point.
 */
public class SocketMessageControler {

	public static void newsNotice(AppMessage newNews) {
		ConcurrenceExcutor.getInstance().addTask(new DataTask(newNews));
	}

	/** Tells the screen waiting for news, if any, that news arrived. */
	public static void getNews() {
		IPartArrive partArrive = NewsApplication.getInstance().getPartArrive();
		if (partArrive != null) {
			partArrive.partArrive();
		}
	}
}
