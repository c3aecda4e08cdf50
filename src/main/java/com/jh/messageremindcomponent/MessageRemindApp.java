package com.jh.messageremindcomponent;

import android.app.Application;

import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.messageremindcomponent.utils.MessageBusinessNotifyStatusManager;

/**
 * 消息提醒启动：从应用开始就接收消息中心下发的业务列表
 */
public class MessageRemindApp implements AppInit {
	@Override
	public void initApp(Application application, String param) {
		EventControler.getDefault().register(MessageBusinessNotifyStatusManager.getInstance(application));
	}
}
