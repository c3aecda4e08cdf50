/*
 * Handles a new-message notice on a task thread after a fixed pause. It calls
 * SocketMessageControler.getNews(), posts a RedPointEvent for the message's part, and then sends a
 * two-stage red-point event for the message's first-level part and its own part.
 */
package com.template;

import com.jh.app.util.BaseTask;
import com.jh.commercia.event.RedPointEvent;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.news.com.message.AppMessage;

public class DataTask extends BaseTask {
	/**
	 * Pause before posting, in milliseconds (3 s).
	 */
	private final long MIN_NOTICE_DELAY_TIME = 3000;
	private AppMessage newNews;

	public DataTask(AppMessage newNews) {
		super();
		this.newNews = newNews;
	}

	@Override
	public void doTask() throws JHException {
		try {
			Thread.sleep(MIN_NOTICE_DELAY_TIME);
			post(newNews);
			// Cleared after posting. An interrupted sleep skips posting altogether.
			newNews = null;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
	}

	@Override
	public void success() {
		super.success();
	}

	private void post(AppMessage newNews) {
		SocketMessageControler.getNews();
		RedPointEvent mEvent = new RedPointEvent("", 0);
		mEvent.setPartId(newNews.getPartId());
		EventControler.getDefault().post(mEvent);
		Utils.sendRedPointTwoStageEvent(newNews.getFirstPartId(),newNews.getPartId());
	}
}
