package com.jh.qgp.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of {@link CommonAdapter}: keeps the row's views by id once they are looked up.
 */
public class CommonViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private CommonViewHolder(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
		}
		return (CommonViewHolder) convertView.getTag();
	}

	public View findView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}

	public View getConvertView() {
		return convertView;
	}
}
