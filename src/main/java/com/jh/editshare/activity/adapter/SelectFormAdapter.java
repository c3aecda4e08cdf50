package com.jh.editshare.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.editshare.task.dto.result.ResultFormTemplateDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Form templates to choose from, one row per template name.
 */
public class SelectFormAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<ResultFormTemplateDto> mData = new ArrayList<ResultFormTemplateDto>();

	public SelectFormAdapter(Context context) {
		mContext = context;
	}

	/** 替换全部数据 */
	public void setData(List<ResultFormTemplateDto> data) {
		mData.clear();
		if (data != null) {
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public ResultFormTemplateDto getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getTemplateName());
		return convertView;
	}
}
