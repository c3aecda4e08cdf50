package com.jh.live.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.liveinterface.dto.AreaDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All areas sorted by their group letter; the first area of each letter shows the letter above it.
 */
public class AreaAdapter extends BaseAdapter {
	private List<AreaDto> mDatas = new ArrayList<>();
	private LayoutInflater mInflater;

	public AreaAdapter(Context context, List<AreaDto> datas) {
		mDatas.addAll(datas);
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The position of the first area whose group letter is the given one, or -1 if none has it.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < mDatas.size(); i++) {
			String group = mDatas.get(i).getGroupIndex();
			if (!TextUtils.isEmpty(group) && Character.toUpperCase(group.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public AreaDto getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_live_area, parent, false);
		}
		AreaDto dto = getItem(position);
		String group = dto.getGroupIndex();
		TextView tvGroup = (TextView) convertView.findViewById(R.id.live_area_group);
		boolean first = position == 0 || !TextUtils.equals(group, getItem(position - 1).getGroupIndex());
		tvGroup.setVisibility(first && !TextUtils.isEmpty(group) ? View.VISIBLE : View.GONE);
		tvGroup.setText(group);
		((TextView) convertView.findViewById(R.id.live_item_text)).setText(dto.getName());
		return convertView;
	}
}
