package com.jh.editshare.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.editshare.task.dto.result.ResultRecommendItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shared articles to recommend, one row per article name; pages are added as they load.
 */
public class SelectRecommendAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<ResultRecommendItemDto> mData = new ArrayList<ResultRecommendItemDto>();

	public SelectRecommendAdapter(Context context) {
		mContext = context;
	}

	/** 第一页：替换全部数据 */
	public void refreshData(List<ResultRecommendItemDto> data) {
		mData.clear();
		addData(data);
	}

	/** 后续页：追加 */
	public void addData(List<ResultRecommendItemDto> data) {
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
	public ResultRecommendItemDto getItem(int position) {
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
		((TextView) convertView).setText(getItem(position).getArticleName());
		return convertView;
	}
}
