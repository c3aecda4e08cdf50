package com.jh.messagecentercomponent.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.messagecentercomponent.database.BusinessGroupMessageDBHelper;
import com.jh.messagecentercomponent.database.BusinessMessageDBHelper;
import com.jh.messagecentercomponent.database.TopDBHelper;
import com.jh.messagecentercomponent.interfaces.ICallBack;
import com.jh.messagecentercomponent.model.BusinessGroupMessageDTO;
import com.jh.messagecentercomponent.utils.MCGlobalVariable;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询消息中心的行：向各业务组件要其消息（MessageCenterQueryDataEvent，按 code 找到本消息中心）并保存，
 * 默认分组的每条消息一行，其他分组取最新一条消息作为分组的一行，再加上其他组件加入的行和置顶状态
 */
public class QueryBusinessGroupMessageTask extends BaseTask {
	private Context context;
	private String code;
	private ICallBack<List<BusinessGroupMessageDTO>> callBack;
	private List<BusinessGroupMessageDTO> result;

	public QueryBusinessGroupMessageTask(Context context, String code, ICallBack<List<BusinessGroupMessageDTO>> callBack) {
		this.context = context;
		this.code = code;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		String userId = ContextDTO.getCurrentUserId();
		Map<String, BusinessGroupDTO> codeGroup = new HashMap<String, BusinessGroupDTO>(MCGlobalVariable.map);
		MessageCenterQueryDataEvent event = new MessageCenterQueryDataEvent(code, 0);
		event.setCode_Group(codeGroup);
		List<Object> answers = EventControler.getDefault().postEventSyncResult(event);
		BusinessMessageDBHelper messageDB = BusinessMessageDBHelper.getInstance(context);
		if (MCGlobalVariable.clearDB) {
			messageDB.resetBusiness(userId);
			MCGlobalVariable.clearDB = false;
		}
		for (Object answer : answers) {
			if (answer instanceof Map) {
				for (Object messages : ((Map<?, ?>) answer).values()) {
					if (messages instanceof List) {
						List<BusinessMessageDTO> list = new ArrayList<BusinessMessageDTO>();
						for (Object message : (List<?>) messages) {
							if (message instanceof BusinessMessageDTO) {
								BusinessMessageDTO dto = (BusinessMessageDTO) message;
								if (dto.getLoginUserId() == null) {
									dto.setLoginUserId(userId);
								}
								list.add(dto);
							}
						}
						messageDB.insertOrUpdateBusinessMessages(list);
					}
				}
			}
		}

		Map<String, BusinessGroupMessageDTO> rows = new LinkedHashMap<String, BusinessGroupMessageDTO>();
		Map<String, BusinessGroupDTO> groups = new HashMap<String, BusinessGroupDTO>();
		for (BusinessGroupDTO group : codeGroup.values()) {
			groups.put(group.getSessionId(), group);
		}
		for (BusinessGroupDTO group : groups.values()) {
			String groupId = group.getSessionId();
			if (MessageCenterConstants.DEFAULT_GROUP_ID.equals(groupId)) {
				for (BusinessMessageDTO message : messageDB.queryBusinessMessages(userId, groupId)) {
					BusinessGroupMessageDTO row = toRow(message);
					row.setMessageId(message.getMessageId());
					rows.put(row.getMessageId(), row);
				}
			} else {
				BusinessMessageDTO last = messageDB.queryLastBusinessMessage(userId, groupId);
				if (last != null) {
					BusinessGroupMessageDTO row = toRow(last);
					row.setMessageId(groupId);
					row.setMessageHead(group.getIconUrl());
					row.setMessageName(group.getSessionName());
					row.setDefaultId(R.drawable.gp);
					rows.put(groupId, row);
				}
			}
		}
		for (BusinessGroupMessageDTO row : BusinessGroupMessageDBHelper.getInstance(context).queryBusinessGroupMessages(userId)) {
			if (!rows.containsKey(row.getMessageId())) {
				rows.put(row.getMessageId(), row);
			}
		}
		Map<String, Long> tops = TopDBHelper.getInstance(context).queryTops(userId);
		for (BusinessGroupMessageDTO row : rows.values()) {
			Long topTime = tops.get(row.getMessageId());
			row.setTop(topTime != null);
			if (topTime != null) {
				row.setTopTime(new Date(topTime));
			}
		}
		result = new ArrayList<BusinessGroupMessageDTO>(rows.values());
	}

	private BusinessGroupMessageDTO toRow(BusinessMessageDTO message) {
		BusinessGroupMessageDTO row = new BusinessGroupMessageDTO();
		row.setLoginUserId(message.getLoginUserId());
		row.setGroupId(message.getParentId());
		row.setMessageContent(message.getMessageContent());
		row.setMessageHead(message.getMessageHead());
		row.setMessageBitmapHead(message.getMessageBitmapHead());
		row.setMessageName(message.getMessageName());
		row.setMessageType(message.getMessageType());
		row.setMessageTime(message.getMessageTime());
		row.setDefaultId(message.getDefaultId());
		return row;
	}

	@Override
	public void success() {
		if (callBack != null) {
			callBack.success(result);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (callBack != null) {
			callBack.fail(result);
		}
	}
}
