package com.jh.live.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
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
 * The sub areas of the current area, in a grid; the one whose code is the current area code is
 * marked.
 */
public class SubAreaAdapter extends BaseAdapter {
	private List<AreaDto> mDatas = new ArrayList<>();
	private LayoutInflater mInflater;
	private String mCurrentCode;

	public SubAreaAdapter(Context context, List<AreaDto> datas, String currentCode) {
		mInflater = LayoutInflater.from(context);
		mDatas.addAll(datas);
		mCurrentCode = currentCode;
	}

	public void refreshDatas(List<AreaDto> datas, String currentCode) {
		mDatas.clear();
		mDatas.addAll(datas);
		mCurrentCode = currentCode;
		notifyDataSetChanged();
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
			convertView = mInflater.inflate(R.layout.item_live_text, parent, false);
			((TextView) convertView).setGravity(Gravity.CENTER);
		}
		AreaDto dto = getItem(position);
		TextView tv = (TextView) convertView;
		tv.setText(dto.getName());
		tv.setTextColor(TextUtils.equals(dto.getCode(), mCurrentCode) ? Color.parseColor("#FF6600") : Color.parseColor("#333333"));
		return convertView;
	}
}
