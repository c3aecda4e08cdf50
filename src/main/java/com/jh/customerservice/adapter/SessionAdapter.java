package com.jh.customerservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.publiccontact.util.FaceConversionUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer service conversations, the latest first: head, name, last message and its time,
 * and a red point on the unread ones.
 */
public class SessionAdapter extends BaseAdapter {
	private Context context;
	private List<NewlyContactsDto> list = new ArrayList<NewlyContactsDto>();

	public SessionAdapter(Context context, List<NewlyContactsDto> list) {
		this.context = context;
		if (list != null) {
			this.list.addAll(list);
		}
	}

	public List<NewlyContactsDto> getList() {
		return list;
	}

	public void notifyData() {
		notifyDataSetChanged();
	}

	/** dto replaces the row at index (-1: a new conversation) and moves to the top. */
	public void notifyData(int index, NewlyContactsDto dto) {
		if (index >= 0 && index < list.size()) {
			list.remove(index);
		}
		list.add(0, dto);
		notifyDataSetChanged();
	}

	/** Adds the conversations not in the list yet, after those in it. */
	public void notifyAddData(List<NewlyContactsDto> contacts) {
		for (NewlyContactsDto dto : contacts) {
			if (!list.contains(dto)) {
				list.add(dto);
			}
		}
		notifyDataSetChanged();
	}

	public void notifyDelData(NewlyContactsDto dto) {
		list.remove(dto);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
		NewlyContactsDto dto = list.get(position);
		ImageView head = (ImageView) convertView.findViewById(R.id.mc_item_head);
		if (TextUtils.isEmpty(dto.getHeadsculpture())) {
			head.setImageResource(R.drawable.icon);
		} else {
			ImageLoader.load(context, head, dto.getHeadsculpture(), R.drawable.icon);
		}
		((TextView) convertView.findViewById(R.id.mc_item_name)).setText(
				TextUtils.isEmpty(dto.getName()) ? context.getString(R.string.str_empty_name) : dto.getName());
		CharSequence content;
		if (dto.getMsgType() == 2) {
			content = "[语音]";
		} else if (dto.getMsgType() == 3) {
			content = "[图片]";
		} else {
			content = FaceConversionUtil.getInstace().getExpressionString(context, dto.getMsgContent());
		}
		((TextView) convertView.findViewById(R.id.mc_item_content)).setText(content);
		((TextView) convertView.findViewById(R.id.mc_item_time)).setText(dto.getDate() == null ? ""
				: DateUtils.formatDateTime(context, dto.getDate().getTime(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
		convertView.findViewById(R.id.mc_item_red_point).setVisibility(dto.isRead() ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
