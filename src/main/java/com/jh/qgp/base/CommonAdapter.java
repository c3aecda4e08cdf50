package com.jh.qgp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of items, each row inflated from one layout and filled by the subclass
 * through a {@link CommonViewHolder}.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> lists;
	private int layoutId;

	public CommonAdapter(Context context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
	}

	public abstract void setLists(List<T> lists);

	public abstract void fillData(CommonViewHolder holder, int position);

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId);
		fillData(holder, position);
		return holder.getConvertView();
	}
}
