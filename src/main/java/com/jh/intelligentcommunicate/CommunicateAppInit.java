package com.jh.intelligentcommunicate;

import android.app.Application;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.component.AppInit;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.intelligentcommunicate.receive.MessageCenterReceiver;
import com.jh.intelligentcommunicate.utils.NotifyIcon;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;

/**
 * 该类是应用的初始化入口类，勿删勿移！！！
 *
 */
public class CommunicateAppInit implements AppInit{

	/**
	 * Registers the message receiver first so no event is missed, then refreshes the unread badge.
	 */
	@Override
	public void initApp(Application application,String tagString) {
		// Registered on every app start; a second registration of the same receiver type is not
		// guarded against here.
		EventControler.getDefault().register(new MessageCenterReceiver());
		// 刷新推送角标
		IMessageCenterInterface impl = (IMessageCenterInterface)ImplerControl.getInstance().getImpl(
				MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
		// The cast assumes that the lookup returns an IMessageCenterInterface implementation.
		int num = impl.getUnReadNum(AppSystem.getInstance().getContext());
		/**
		 * 判断qgpyijiecomponent组件是否存在
		 */
		boolean isYjComponent = Components.hasComponent("qgpyijiecomponent");
		// Only logs the count when that component is present; the badge is updated either way.
		if(isYjComponent){
			Log.i("isYjComponent_UnReadNum", "initApp:"+num);
		}
		boolean issend = NotifyIcon.setNum(AppSystem.getInstance().getContext(), num);
		// If setting the badge directly fails, the count is set again through the service route.
		if(!issend){
			NotifyIcon.setNumSerivice(AppSystem.getInstance().getContext(), num);
		}			
	}
}
