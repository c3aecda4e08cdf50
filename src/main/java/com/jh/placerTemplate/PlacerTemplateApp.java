/*
 * Sets up the placer template when the app starts and reacts to pushed messages. initApp looks up
 * a notice factory from the "authority" component and registers a PlacerAuthorityNotice. It
 * ignores any failure in that step, then registers an EventReceiveController on the event bus and
 * reads layoutType from appId.xml in the assets. handleMessage parses each message's content as an
 * AppMessage. When the app type equals LAYOUTMENU and the biz id matches this app's id, it posts
 * an OnLayoutAndMenuIOEvent.
 */
package com.jh.placerTemplate;

import android.app.Application;

import com.jh.authoritycomponentinterface.Interface.INoticeFactory;
import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.IMessageHandler;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.AppInit;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.placerTemplate.external.authority.PlacerAuthorityNotice;
import com.jh.placerTemplate.model.AppMessage;
import com.jh.placerTemplate.util.EventReceiveController;
import com.jh.templateinterface.event.OnLayoutAndMenuIOEvent;
import com.jh.util.GsonUtil;

public class PlacerTemplateApp implements AppInit, IMessageHandler {

	private INoticeFactory mNoticeFactory;
	public static int rectangle = 0;
	public static int colums = 4;
	public static boolean isHaveMenu = false;
	/**
	 * App type value that handleMessage treats as a layout or menu change for this app.
	 */
	public static final int LAYOUTMENU = 9;
	public static String layoutType = "";

	@Override
	public void initApp(Application application, String param) {
		// A failed lookup or cast is swallowed, so event registration and the layoutType read
		// below still run.
		try {
			mNoticeFactory = (INoticeFactory) ImplerControl
					.getInstance().getImpl(
							"authority", "INoticeFactory", null);
			mNoticeFactory.saveNotice(new PlacerAuthorityNotice());
		} catch (Exception e) {
		}
		EventControler.getDefault().register(new EventReceiveController());
		layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
	}

	@Override
	public void handleMessage(MessagePacket packet) {
		if (packet == null
				|| packet.getMessages() == null) {
			return;
		}
		// Each message is handled on its own, so one bad message does not stop the rest.
		for (JHMessage message : packet.getMessages()) {
			try {
				AppMessage newNews = GsonUtil.parseMessage(
						message.getContent(), AppMessage.class);
				if (newNews.getAppType() == LAYOUTMENU
						&& AppSystem.getInstance().getAppId()
								.equals(newNews.getBizId())) {
					EventControler.getDefault().post(new OnLayoutAndMenuIOEvent("", 0));
				}
			} catch (JHException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The packet-id overload is left empty, so only full packets have any effect.
	 */
	@Override
	public void handleMessage(long packId) {

	}
	 
}
