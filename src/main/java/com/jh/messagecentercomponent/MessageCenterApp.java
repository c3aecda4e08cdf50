package com.jh.messagecentercomponent;

import android.app.Application;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.bean.ContextDTO;
import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponent.database.BusinessGroupRedPointDBHelper;
import com.jh.messagecentercomponent.database.BusinessMessageDBHelper;
import com.jh.messagecentercomponent.model.BusinessGroupRedPointDTO;
import com.jh.messagecentercomponent.task.QueryBusinessGroupTask;
import com.jh.messagecentercomponent.utils.MCGlobalVariable;
import com.jh.messagecentercomponent.utils.UpdateRedPointUtil;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;

import java.util.List;

/**
 * 消息中心启动：获取会话分组，并保存业务组件发来的新消息（MessageNotifyEvent），其行标为未读。
 * 注册早于消息中心界面，所以界面收到同一事件时消息已保存。
 */
public class MessageCenterApp implements AppInit {
	public static ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();
	private Application application;

	@Override
	public void initApp(Application application, String param) {
		this.application = application;
		EventControler.getDefault().register(this);
		concurrenceExcutor.addTask(new QueryBusinessGroupTask());
	}

	public void onEvent(MessageNotifyEvent event) {
		List<BusinessMessageDTO> messages = event.getBusinessMessages();
		if (messages == null || messages.isEmpty()) {
			return;
		}
		String userId = ContextDTO.getCurrentUserId();
		for (BusinessMessageDTO message : messages) {
			if (message.getLoginUserId() == null) {
				message.setLoginUserId(userId);
			}
			// A pushed message names its code, not its group: it is filed under the code's group, as
			// the messages that the business components answer on a query are.
			String code = MCGlobalVariable.map.containsKey(message.getMessageId()) ? message.getMessageId() : event.getMsgCode();
			BusinessGroupDTO group = code == null ? null : MCGlobalVariable.map.get(code);
			if (message.getParentId() == null && group != null) {
				message.setParentId(group.getSessionId());
				message.setBusinessCode(code);
			}
		}
		BusinessMessageDBHelper.getInstance(application).insertOrUpdateBusinessMessages(messages);
		for (BusinessMessageDTO message : messages) {
			BusinessGroupRedPointDTO redPoint = new BusinessGroupRedPointDTO();
			redPoint.setItemId(MessageCenterConstants.DEFAULT_GROUP_ID.equals(message.getParentId())
					? message.getMessageId() : message.getParentId());
			redPoint.setLoginUserId(message.getLoginUserId());
			redPoint.setReadStatus(1);
			BusinessGroupRedPointDBHelper.getInstance(application).insertOrUpdateBusinessGroupRedPoint(redPoint);
		}
		UpdateRedPointUtil.getInstance().updateRedPoint();
	}
}
