package com.jh.messagecentercomponent.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.messagecentercomponent.activity.MessageCenterActivity;
import com.jh.messagecentercomponent.database.BusinessGroupRedPointDBHelper;
import com.jh.messagecentercomponent.database.BusinessMessageDBHelper;
import com.jh.messagecentercomponent.model.BusinessGroupRedPointDTO;
import com.jh.messagecentercomponent.utils.MCGlobalVariable;
import com.jh.messagecentercomponent.utils.UpdateRedPointUtil;
import com.jh.messagecentercomponent.view.MessageCenterView;
import com.jh.mcshellComponentInterface.interfaces.IMCShellOpenInterface;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;

/**
 * 消息中心对外接口; its view is the one that the message shell (SheelFragment) shows
 */
public class MessageCenterImpl implements IMessageCenterInterface, IMCShellOpenInterface {

	@Override
	public View getView(Context context) {
		return new MessageCenterView(context);
	}

	@Override
	public void removeRedPoint() {
		UpdateRedPointUtil.getInstance().removeRedPoint();
	}

	@Override
	public int getUnReadNum(Context context) {
		return BusinessGroupRedPointDBHelper.getInstance(context).queryUnReadNum(ContextDTO.getCurrentUserId());
	}

	/**
	 * otherCode 为消息中心一行的 id；该行标为已读
	 */
	@Override
	public void ClearUnReadNum(Context context, String otherCode) {
		BusinessGroupRedPointDTO dto = new BusinessGroupRedPointDTO();
		dto.setItemId(otherCode);
		dto.setLoginUserId(ContextDTO.getCurrentUserId());
		dto.setReadStatus(0);
		BusinessGroupRedPointDBHelper.getInstance(context).insertOrUpdateBusinessGroupRedPoint(dto);
		UpdateRedPointUtil.getInstance().updateRedPoint();
	}

	@Override
	public void startMsgCenterActivity(Context context) {
		Intent intent = new Intent(context, MessageCenterActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 服务器为本应用配置了消息分组时为 true
	 */
	@Override
	public boolean hasMessageItem() {
		return !MCGlobalVariable.msgCodeList.isEmpty();
	}

	/**
	 * appId 处调用方传入登录用户 id；inMsgCodes 为业务 code，corrIds 为分组 id，空时不限
	 */
	@Override
	public BusinessMessageDTO getNewestMessage(String appId, String inMsgCodes, String corrIds) {
		return BusinessMessageDBHelper.getInstance(AppSystem.getInstance().getContext())
				.queryNewestMessage(appId, corrIds, inMsgCodes);
	}
}
