package com.jh.messagecentercomponent.utils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponent.database.BusinessGroupRedPointDBHelper;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;

/**
 * 把消息中心的未读数告诉显示红点的界面（CommunicateEvent）
 */
public class UpdateRedPointUtil {
	private static final UpdateRedPointUtil instance = new UpdateRedPointUtil();

	public static UpdateRedPointUtil getInstance() {
		return instance;
	}

	/**
	 * 显示当前用户的未读数
	 */
	public void updateRedPoint() {
		int num = BusinessGroupRedPointDBHelper.getInstance(AppSystem.getInstance().getContext())
				.queryUnReadNum(ContextDTO.getCurrentUserId());
		EventControler.getDefault().post(new CommunicateEvent(num));
	}

	/**
	 * 不再显示红点（如用户退出后）
	 */
	public void removeRedPoint() {
		EventControler.getDefault().post(new CommunicateEvent(0));
	}
}
