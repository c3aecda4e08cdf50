package com.jh.foodorigin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter of the food origin pages over a list that the page owns; the page makes each row.
 */
public abstract class FoodsListBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;

	public FoodsListBaseAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	public abstract View initView(int position, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return initView(position, convertView, parent);
	}
}
