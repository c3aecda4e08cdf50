package com.jh.framework.base;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.eventControler.EventControler;

/**
 * Controller of a framework screen: keeps the screen's model (setmIBaseModel), runs its tasks on
 * JHTaskExecutor and posts their results on mEventHandler, EventControler.getDefault() unless the
 * screen sets its own.
 */
public abstract class IBaseController {
	protected Context mContext;
	protected EventControler mEventHandler = EventControler.getDefault();

	public IBaseController(Context context) {
		mContext = context;
	}

	public abstract void setmIBaseModel(IBaseModel mIBaseModel);

	public void setEventHandler(EventControler eventHandler) {
		if (eventHandler != null) {
			mEventHandler = eventHandler;
		}
	}

	public void addTask(JHBaseTask task) {
		JHTaskExecutor.getInstance().addTask(task);
	}
}
