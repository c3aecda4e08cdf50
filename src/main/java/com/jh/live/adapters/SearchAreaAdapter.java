package com.jh.live.adapters;

import android.content.Context;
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
 * The areas found by a search, one name per row.
 */
public class SearchAreaAdapter extends BaseAdapter {
	private List<AreaDto> mDatas = new ArrayList<>();
	private LayoutInflater mInflater;

	public SearchAreaAdapter(Context context, List<AreaDto> datas) {
		mInflater = LayoutInflater.from(context);
		mDatas.addAll(datas);
	}

	public void setData(List<AreaDto> datas) {
		mDatas.clear();
		mDatas.addAll(datas);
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
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}
}
