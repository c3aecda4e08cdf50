package com.jh.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over list: a new row comes from initAdaperView, its holder from initViewHolder and
 * is kept as the row's tag; setView fills the row, whose holder knows its current position.
 */
public abstract class IBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> list;
	private LayoutInflater inflater;

	public static class BaseViewHolder {
		public int position;
	}

	public IBaseAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	public abstract View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent);

	public abstract BaseViewHolder initViewHolder(View view);

	public abstract void setView(BaseViewHolder viewHolder, int position, View convertView, ViewGroup parent);

	/** Shows the given list instead of the current one. */
	public void notifyDataChanged(List<T> list) {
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
		BaseViewHolder holder;
		if (convertView == null) {
			convertView = initAdaperView(inflater, position, parent);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BaseViewHolder) convertView.getTag();
		}
		holder.position = position;
		setView(holder, position, convertView, parent);
		return convertView;
	}
}
