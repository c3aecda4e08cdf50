package com.jh.messageremindcomponent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jh.messageremindcomponent.utils.MessageBusinessNotifyStatusManager;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.MessageRemindDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 各业务消息的提醒开关；切换即保存
 */
public class MessageBusinessAdapter extends BaseAdapter {
	private Context context;
	private List<MessageRemindDTO> businesses = new ArrayList<MessageRemindDTO>();

	public MessageBusinessAdapter(Map<String, String> businessMap, Context context) {
		this.context = context;
		setData(businessMap);
	}

	private void setData(Map<String, String> businessMap) {
		businesses.clear();
		for (String json : businessMap.values()) {
			MessageRemindDTO dto = GsonUtil.parseMessage(json, MessageRemindDTO.class);
			if (dto != null) {
				businesses.add(dto);
			}
		}
	}

	/**
	 * 按保存的开关重新显示
	 */
	@SuppressWarnings("unchecked")
	public void refushView() {
		setData((Map<String, String>) MessageBusinessNotifyStatusManager.getInstance(context).getAllBusiness());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return businesses.size();
	}

	@Override
	public Object getItem(int position) {
		return businesses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.message_business_item, null);
		}
		final MessageRemindDTO dto = businesses.get(position);
		((TextView) convertView.findViewById(R.id.message_business_name)).setText(dto.getBusinessName());
		ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.message_business_toggle);
		toggle.setOnCheckedChangeListener(null);
		toggle.setChecked(dto.isBusinessStatus());
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				dto.setBusinessStatus(isChecked);
				MessageBusinessNotifyStatusManager.getInstance(context).setBusinessStatus(dto);
			}
		});
		return convertView;
	}
}
