package com.pelmedor.activite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmedor.activite.model.ActiveDemo;

import java.util.List;

/**
 * 活动列表：每行显示活动主题。
 */
public class QGPO2OAdapter extends BaseAdapter {
	private Context context;
	private List<ActiveDemo> list;

	public QGPO2OAdapter(Context context, List<ActiveDemo> list) {
		this.context = context;
		this.list = list;
	}

	public void notifyDataSetChanged(List<ActiveDemo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setPadding(24, 24, 24, 24);
		view.setText(list.get(position).getActTheme());
		return view;
	}
}
