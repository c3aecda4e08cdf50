/*
 * Bridges news messages to the message center and to system notifications. MSGToMSGCenter wraps
 * one news event as a single BusinessMessageDTO, stamped with the current user and time and
 * carrying the whole event as JSON, then posts it on the shared event bus. The notification path
 * looks up a reminder component at call time. It notifies only when that component exists and
 * NotificationUtils.isShow accepts oflmsg.
 */
package com.jh.news.msg2center;

import android.content.Intent;

import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.NotificationUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.templateinterface.event.NewsAllMessageEvent;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class NewsMSG2MSGCenterHelper {
	public static void MSGToMSGCenter(NewsAllMessageEvent eve, int iconId, String messageContent,String messageName,String msgCode,int tag) {
		MessageNotifyEvent event = new MessageNotifyEvent("", tag);
		List<BusinessMessageDTO> bContactDtos = new ArrayList<BusinessMessageDTO>();
		BusinessMessageDTO bDto = new BusinessMessageDTO();
		bDto.setLoginUserId(ContextDTO.getCurrentUserId());
		bDto.setMessageId(eve.getMessage().getId());
		// The message time is the posting moment in epoch milliseconds, not a time carried by the
		// event.
		bDto.setMessageTime(System.currentTimeMillis());
		bDto.setDefaultId(iconId);
		// Serializes the whole NewsAllMessageEvent, not only its content, matching the
		// NewsAllMessageEvent type that the click receiver parses from its JSON.
		bDto.setBusinessJson(GsonUtil.format(eve));
		bDto.setMessageContent(messageContent);
		bDto.setMessageName(messageName);
		bContactDtos.add(bDto);
		event.setMsgCode(msgCode);
		event.setBusinessMessages(bContactDtos);
		EventControler.getDefault().post(event);
	}

	public static void showNotificationToMSGCenter(String businessCode, String tickerText,String contentTitle,
			String contentText, Intent intent, int requestCode, int id,
			String oflmsg) {
		showNotification(businessCode,tickerText,contentTitle,contentText,intent,requestCode,id,oflmsg);
	}
	
	private static void showNotification(String businessCode, String tickerText,String contentTitle,
			String contentText, Intent intent, int requestCode, int id,
			String oflmsg) {
		IMessageNotify impl = (IMessageNotify) ImplerControl
				.getInstance().getImpl("MessageRemind", "IMessageNotify", null);
		// With no registered IMessageNotify the call does nothing and gives no error.
		if (impl != null) {
			if(NotificationUtils.isShow(oflmsg)){
				// The values 100 and 2000 go to messageNotify as the light and dim times, and the
				// icon is always the common library's icon drawable.
				int lightTime = 100;
				int dimTime = 2000;
				impl.messageNotify(businessCode, tickerText, R.drawable.icon, contentTitle, contentText, intent, requestCode, null, lightTime, dimTime);
			}
		}
	}	
}
