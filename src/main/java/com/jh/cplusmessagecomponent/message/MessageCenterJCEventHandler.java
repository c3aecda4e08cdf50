/*
 * Answers message-center queries for one code. On a matching query it reads the current user's
 * stored messages from the JC or OA database, chosen by JCMessageReceiver.msgType. It turns each
 * message whose business code appears in the query's groups into a BusinessMessageDTO list keyed
 * by that code. Delete events remove a message from the same database, and a destroy event with
 * the same code unregisters the handler.
 */
package com.jh.cplusmessagecomponent.message;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.cplusmessagecomponent.db.CplusMessageDbHelper;
import com.jh.cplusmessagecomponent.db.OAMessageDbHelper;
import com.jh.cplusmessagecomponent.message.domain.MessageResult;
import com.jh.cplusmessagecomponent.utils.JCUtils;
import com.jh.cplusmessagecomponent.utils.SPCplusUtil;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterDestroyEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterJCEventHandler {

	/**
	 * A null code is stored as "", so the equals checks below never see null.
	 */
	private String code = "";

	public MessageCenterJCEventHandler(String msg) {
		code = msg == null ? "" : msg;
	}

	

	/**
	 * Rebuilt by each matching query and filled by getBTO.
	 */
	Map<String, List<BusinessMessageDTO>> map;

	public Map<String, List<BusinessMessageDTO>> onEventSync(
			MessageCenterQueryDataEvent e) {
		// When no socket event has run in this process yet, the persisted type is used.
		if (TextUtils.isEmpty(JCMessageReceiver.msgType)) {
			JCMessageReceiver.msgType = SPCplusUtil.getInstance().getMsgType();
		}
		// Returns null for another code, a null code_Group, a type that is neither JC nor OA, or
		// when nothing matched.
		if (code.equals(e.getMsg())) {
			Map<String, BusinessGroupDTO> code_Group = e.getCode_Group();
			map = new HashMap<String, List<BusinessMessageDTO>>();
			if (code_Group != null) {
				if ("jc_msg".equalsIgnoreCase(JCMessageReceiver.msgType)) {
					List<MessageResult> jcList = CplusMessageDbHelper.getInstance()
							.selectAll(
									CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext())
											.getGUID());
					getBTO(jcList, code_Group);
				} else if ("oa_msg".equalsIgnoreCase(JCMessageReceiver.msgType)) {
					List<MessageResult> oaList = OAMessageDbHelper.getInstance().selectAll(ILoginService
							.getIntance().getLoginUserId());
					getBTO(oaList, code_Group);
				}
				
			}
			if (map.isEmpty()) {
				return null;
			}
			return map;
		}
		return null;
	}
	
	private void getBTO(List<MessageResult> jcList, Map<String, BusinessGroupDTO> code_Group) {
		// Each matching message gets a one-element list, so when two rows map to the same code the
		// later row in selectAll order replaces the earlier in map. A group entry that is null
		// leaves an empty list.
		for (MessageResult messageResult : jcList) {
			String key = JCUtils.getCode(messageResult.getMsgType());
			if (code_Group.containsKey(key) && messageResult != null) {
				List<BusinessMessageDTO> list = new ArrayList<BusinessMessageDTO>();
				BusinessMessageDTO bDto = new BusinessMessageDTO();
				BusinessGroupDTO businessGroupDTO = code_Group.get(key);
				if (businessGroupDTO != null) {
					String sessionId = businessGroupDTO
							.getSessionId();
					bDto.setParentId(sessionId);
					bDto.setBusinessCode(key);
					bDto.setBusinessJson(GsonUtil.format(messageResult));
					bDto.setLoginUserId(ContextDTO.getCurrentUserId());
					bDto.setMessageContent(messageResult.getBody());
					bDto.setMessageHead("");
					// The business code, not the message's own id, is used as the message id.
					bDto.setMessageId(key);
					bDto.setMessageName(messageResult.getTitle());
					bDto.setMessageTime(messageResult.getCreateTime());
					bDto.setMessageType(1);
					bDto.setDefaultId(JCUtils.getDrawableId(messageResult.getMsgType()));
					list.add(bDto);
				}
				map.put(key, list);
			}
		}
	}

	public void onEvent(MessageCenterDestroyEvent e) {
		if (code.equals(e.getMsg())) {
			EventControler.getDefault().unregister(this);
		}
	}

	/**
	 * Returns true only after a delete call in the JC or OA branch; empty JSON, a missing msgId,
	 * an unknown type or an exception all give false.
	 */
	public boolean onEventPostPro(MessageCenterDeleteEvent e) {
		boolean flag = false;
		String json = "";
		try {
			json = e.getJson();
			if(!TextUtils.isEmpty(json)){
				MessageResult dto = GsonUtil.parseMessage(json,
						MessageResult.class);
				if (dto == null || TextUtils.isEmpty(dto.getMsgId())) {
					return false;
				}
				flag = false;
				try {
					if ("jc_msg".equalsIgnoreCase(JCMessageReceiver.msgType)) {
						if (dto == null || TextUtils.isEmpty(dto.getMsgId())) {
							return false;
						} else {
							CplusMessageDbHelper.getInstance().deleMsg(
									ILoginService.getIntance().getLoginUserId(),
									dto.getMsgId(), dto.getMsgType());
							return true;
						}
						
					} else if ("oa_msg".equalsIgnoreCase(JCMessageReceiver.msgType)) {
						OAMessageDbHelper.getInstance().deleMsg(
								ILoginService.getIntance().getLoginUserId(),
								dto.getMsgId(), dto.getMsgType());
						return true;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return flag;
	}

}
