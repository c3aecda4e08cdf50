package com.jh.news.msg2center;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.MessageCenterDestroyEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.news.com.message.AppMessage;
import com.jh.news.news.db.NewsMessageDBHelper;
import com.jh.news.usercenter.model.MessageMerge;
import com.jh.templateinterface.event.NewsAllMessageEvent;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered for one message center view (its code): answers the view's query with the news pushes
 * that the news part kept (NewsMessageDBHelper), in the words NewsApplication gave them, and leaves
 * the bus when that view goes.
 */
public class MessageCenterNewsEventHandler {
	private final String code;

	public MessageCenterNewsEventHandler(String msg) {
		code = msg == null ? "" : msg;
	}

	public Map<String, List<BusinessMessageDTO>> onEventSync(MessageCenterQueryDataEvent e) {
		Map<String, BusinessGroupDTO> code_Group = e.getCode_Group();
		if (!code.equals(e.getMsg()) || code_Group == null) {
			return null;
		}
		Context context = AppSystem.getInstance().getContext();
		Map<String, List<BusinessMessageDTO>> map = new HashMap<String, List<BusinessMessageDTO>>();
		for (BusinessMessageDTO bDto : NewsMessageDBHelper.getInstance().getNewsMessages(ContextDTO.getCurrentUserId())) {
			NewsAllMessageEvent event = GsonUtil.parseMessage(bDto.getBusinessJson(), NewsAllMessageEvent.class);
			AppMessage newNews = GsonUtil.parseMessage(event.getMessage().getContent(), AppMessage.class);
			String msgCode = "jhtwreplaycomment";
			bDto.setDefaultId(R.drawable.newsmsg_comment);
			if (newNews.getAppType() == 1) {
				msgCode = "jhtwnews";
				bDto.setDefaultId(R.drawable.newsmsg_news);
				bDto.setMessageContent(newNews.getTitle());
				bDto.setMessageName(context.getString(R.string.have_a_newst_news));
			} else if (newNews.getAppType() == 4 || newNews.getAppType() == 10) {
				msgCode = "jhtwnews";
				bDto.setDefaultId(R.drawable.newsmsg_submission);
				if (newNews.getAppType() == 10) {
					bDto.setMessageContent("有新投稿，快去【投稿管理】处理吧");
					bDto.setMessageName("有新投稿");
				} else {
					bDto.setMessageContent(newNews.getChildType() >= 0 && newNews.getChildType() <= 2 ? newNews.getSummary() : "");
					bDto.setMessageName(newNews.getTitle());
				}
			} else if (newNews.getAppType() >= 5 && newNews.getAppType() <= 7) {
				bDto.setMessageContent(newNews.getContent());
				bDto.setMessageName(context.getString(newNews.getAppType() == 7 ? R.string.have_a_newst_praise : R.string.have_a_newst_comment));
			} else {
				// the merged comments (product type 5, second type 6 or 5) and praises (second type 7)
				int num = GsonUtil.parseMessage(event.getMessage().getContent(), MessageMerge.class).getNum();
				boolean praise = "7".equals(event.getProductSecondType());
				bDto.setMessageContent(praise ? "有" + num + "条赞啦,赶快点击查看!" : "有" + num + "条新评论啦,赶快点击查看!");
				bDto.setMessageName(context.getString(praise ? R.string.have_a_newst_praise : R.string.have_a_newst_comment));
			}
			BusinessGroupDTO businessGroupDTO = code_Group.get(msgCode);
			if (businessGroupDTO != null) {
				bDto.setParentId(businessGroupDTO.getSessionId());
				bDto.setBusinessCode(msgCode);
				bDto.setLoginUserId(ContextDTO.getCurrentUserId());
				if (!map.containsKey(msgCode)) {
					map.put(msgCode, new ArrayList<BusinessMessageDTO>());
				}
				map.get(msgCode).add(bDto);
			}
		}
		if (map.isEmpty()) {
			return null;
		}
		return map;
	}

	public void onEvent(MessageCenterDestroyEvent e) {
		if (code.equals(e.getMsg())) {
			EventControler.getDefault().unregister(this);
		}
	}
}
