package com.jh.publiccontact.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.publiccontact.activity.ContactSearchActivity;
import com.jh.publiccontact.callback.ContactSearchCallbak;
import com.jh.publiccontact.db.NewlyContactsHelperNew;
import com.jh.publiccontact.domain.SearchItem;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the signed-in user's contacts (searchTag 1: the people chatted with, by name) or
 * messages (searchTag 2: by text) kept on the phone. Each group shows its first few rows and a
 * "more" row when it has more.
 */
public class SearchTask extends BaseTask {
	private static final String GROUP_FRIEND = "好友";
	private static final String GROUP_MESSAGE = "个人消息";

	private String query;
	private int searchTag;
	private ContactSearchCallbak callback;
	private List<SearchItem> sources = new ArrayList<SearchItem>();
	private List<Object> objs = new ArrayList<Object>();

	public SearchTask(String query, int searchTag, ContactSearchCallbak callback) {
		this.query = query;
		this.searchTag = searchTag;
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (TextUtils.isEmpty(query)) {
			return;
		}
		String userId = ContextDTO.getCurrentUserId();
		String like = "%" + query + "%";
		List<SearchItem> found = new ArrayList<SearchItem>();
		int max;
		if (searchTag == 1) {
			max = ContactSearchActivity.FRIENDTOTAL;
			List<NewlyContactsDto> contacts = NewlyContactsHelperNew.getInstance().queryNewlyContacts(
					"logined_userid = ? and contact like ?", new String[]{userId, like});
			for (NewlyContactsDto contact : contacts) {
				if (contact.getName() != null && contact.getName().contains(query)) {
					found.add(newItem(GROUP_FRIEND, contact.getName(), null, GsonUtil.format(contact)));
				}
			}
		} else {
			max = ContactSearchActivity.MESSAGETOTAL;
			// the chats are kept with the recent contacts (as the chat screen reads them)
			for (NewlyContactsHelperNew.ChatRow msg : NewlyContactsHelperNew.getInstance().searchChatMessages(userId, like)) {
				found.add(newItem(GROUP_MESSAGE, null, msg.content, GsonUtil.format(msg)));
			}
		}
		if (found.isEmpty()) {
			return;
		}
		String group = found.get(0).getBelongGroup();
		Map<String, List<SearchItem>> map = new HashMap<String, List<SearchItem>>();
		map.put(group, found);
		objs.add(map);
		sources.addAll(found.subList(0, Math.min(max, found.size())));
		if (found.size() > max) {
			SearchItem more = newItem(group, null, null, null);
			more.setMore(true);
			sources.add(more);
		}
	}

	private SearchItem newItem(String group, String title, String content, String json) {
		SearchItem item = new SearchItem();
		item.setBelongGroup(group);
		item.setTitle(title);
		item.setContent(content);
		item.setJson(json);
		item.setKeyword(query);
		return item;
	}

	@Override
	public void success() {
		if (callback != null) {
			callback.success(sources, objs);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.fail();
		}
	}
}
