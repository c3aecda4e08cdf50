package com.jh.precisecontrolcom;

import android.app.Application;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.component.AppInit;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.precisecontrolcom.message.receive.MessageCenterReceiver;
import com.jh.precisecontrolcom.message.utils.NotifyIcon;
import com.jh.precisecontrolcom.selfexamination.db.DataBaseManager;

/**
 * application初始化
 */
public class PreciseControlAppInit implements AppInit {
	@Override
	public void initApp(Application application, String laucherName) {
		Log.e("wlj","--PreciseControlAppInit-------initApp----:");
		// Registered once per process here so incoming message events reach the receiver from app
		// start.
		EventControler.getDefault().register(new MessageCenterReceiver());
		DataBaseManager.initializeInstance(application.getApplicationContext());//初始化数据库
		// The service is cast and used with no null check, so initialisation needs the message
		// center component to be registered; a missing implementation fails here.
		IMessageCenterInterface messageCenterService = (IMessageCenterInterface) ImplerControl.getInstance().getImpl(MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
		int num = messageCenterService.getUnReadNum(AppSystem.getInstance().getContext());
		Log.e("wlj","---------未读消息----:"+num);
		// A false return means the badge could not be set directly, so the count is handed to the
		// service-based path instead.
		boolean issend = NotifyIcon.setNum(AppSystem.getInstance().getContext(),num);
		if (!issend){
			NotifyIcon.setNumSerivice(AppSystem.getInstance().getContext(),num);
		}
	}	
}
