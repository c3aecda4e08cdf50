package com.jh.messagecentercomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.utils.DateUtils;
import com.jh.messagecentercomponent.database.BusinessGroupRedPointDBHelper;
import com.jh.messagecentercomponent.model.BusinessGroupMessageDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 消息中心列表：置顶的行在前（按置顶时间倒序），其余按消息时间倒序；未读的行显示红点
 */
public class MessageCenterAdapter extends BaseAdapter {
	private Context context;
	private List<BusinessGroupMessageDTO> messages = new ArrayList<BusinessGroupMessageDTO>();

	private static final Comparator<BusinessGroupMessageDTO> ORDER = new Comparator<BusinessGroupMessageDTO>() {
		@Override
		public int compare(BusinessGroupMessageDTO a, BusinessGroupMessageDTO b) {
			if (a.isTop() != b.isTop()) {
				return a.isTop() ? -1 : 1;
			}
			if (a.isTop()) {
				return compareLong(topTime(b), topTime(a));
			}
			return compareLong(b.getMessageTime(), a.getMessageTime());
		}
	};

	public MessageCenterAdapter(Context context) {
		this.context = context;
	}

	private static long topTime(BusinessGroupMessageDTO dto) {
		return dto.getTopTime() == null ? 0 : dto.getTopTime().getTime();
	}

	private static int compareLong(long x, long y) {
		return x < y ? -1 : (x == y ? 0 : 1);
	}

	public void setMessages(List<BusinessGroupMessageDTO> messages) {
		this.messages = messages == null ? new ArrayList<BusinessGroupMessageDTO>() : messages;
	}

	public List<BusinessGroupMessageDTO> getMessages() {
		return messages;
	}

	/**
	 * 重新排序并刷新
	 */
	public void notifyData() {
		Collections.sort(messages, ORDER);
		notifyDataSetChanged();
	}

	public void notifyDelData(BusinessGroupMessageDTO dto) {
		messages.remove(dto);
		notifyDataSetChanged();
	}

	/**
	 * index 为该行在列表中的位置，-1 表示新行
	 */
	public void notifyAddChatData(BusinessGroupMessageDTO dto, int index) {
		if (index >= 0 && index < messages.size()) {
			messages.set(index, dto);
		} else {
			messages.add(dto);
		}
		notifyData();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mc_message_center_item, null);
		}
		BusinessGroupMessageDTO dto = messages.get(position);
		ImageView head = (ImageView) convertView.findViewById(R.id.mc_item_head);
		String url = TextUtils.isEmpty(dto.getMessageBitmapHead()) ? dto.getMessageHead() : dto.getMessageBitmapHead();
		if (TextUtils.isEmpty(url)) {
			head.setImageResource(dto.getDefaultId());
		} else {
			ImageLoader.load(context, head, url, dto.getDefaultId());
		}
		((TextView) convertView.findViewById(R.id.mc_item_name)).setText(dto.getMessageName());
		((TextView) convertView.findViewById(R.id.mc_item_content)).setText(
				dto.getSpannableString() != null ? dto.getSpannableString() : dto.getMessageContent());
		((TextView) convertView.findViewById(R.id.mc_item_time)).setText(dto.getMessageTime() == 0 ? ""
				: DateUtils.getDateToString("yyyy-MM-dd HH:mm", new Date(dto.getMessageTime())));
		boolean unRead = BusinessGroupRedPointDBHelper.getInstance(context).isUnRead(ContextDTO.getCurrentUserId(),
				dto.getMessageId());
		convertView.findViewById(R.id.mc_item_red_point).setVisibility(unRead ? View.VISIBLE : View.GONE);
		convertView.setBackgroundColor(dto.isTop() ? 0xFFF2F2F2 : 0xFFFFFFFF);
		return convertView;
	}
}
