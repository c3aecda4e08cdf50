package com.jh.qgp.goodsmine;

import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.MessageCenterDestroyEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.qgp.message.contacts.MessageContacts;
import com.jh.qgp.message.db.MessageDao;
import com.jh.qgp.message.dto.OrderMsgDTO;
import com.jh.util.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the message center's query with the goods messages kept for the current user, grouped
 * under the BTP codes that the message center lists.
 */
public class MessageCenterQGPEventHandler {
	private final String code;

	public MessageCenterQGPEventHandler(String msg) {
		code = msg == null ? "" : msg;
	}

	public Map<String, List<BusinessMessageDTO>> onEventSync(MessageCenterQueryDataEvent e) {
		Map<String, BusinessGroupDTO> codeGroup = e.getCode_Group();
		if (!code.equals(e.getMsg()) || codeGroup == null) {
			return null;
		}
		Map<String, List<BusinessMessageDTO>> map = new HashMap<String, List<BusinessMessageDTO>>();
		String userId = ContextDTO.getCurrentUserId();
		List<OrderMsgDTO> messages = MessageDao.getInstance().getUserMessageList(userId, null);
		if (messages == null) {
			return null;
		}
		for (OrderMsgDTO message : messages) {
			String key = message.getCode();
			if (!MessageContacts.IsBTPMesssage(key) || !codeGroup.containsKey(key)) {
				continue;
			}
			BusinessMessageDTO dto = new BusinessMessageDTO();
			dto.setParentId(codeGroup.get(key).getSessionId());
			dto.setBusinessCode(key);
			dto.setBusinessJson(GsonUtil.format(message));
			dto.setLoginUserId(userId);
			dto.setMessageContent(message.getContent());
			dto.setMessageHead("");
			dto.setMessageId(message.getId());
			try {
				dto.setMessageTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(message.getCreatetime()).getTime());
			} catch (Exception ex) {
				dto.setMessageTime(System.currentTimeMillis());
			}
			dto.setMessageType(1);
			List<BusinessMessageDTO> list = map.get(key);
			if (list == null) {
				list = new ArrayList<BusinessMessageDTO>();
				map.put(key, list);
			}
			list.add(dto);
		}
		return map.isEmpty() ? null : map;
	}

	public void onEvent(MessageCenterDestroyEvent e) {
		if (code.equals(e.getMsg())) {
			EventControler.getDefault().unregister(this);
		}
	}
}
