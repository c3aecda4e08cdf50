/*
 * Adapter that lists phone-number strings. It copies each list it is given into its own ArrayList,
 * so a caller's later edits show up only after another notifyDataChanged call.
 */
package com.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PhonesListAdapter extends BaseAdapter{
	private List<String> phonesList;
	private LayoutInflater inflater;
	
	public void notifyDataChanged(List<String> list){
		addListData(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the contents rather than appending: clear, then addAll. The given list must not be
	 * null, since ArrayList.addAll throws on null.
	 */
	private void addListData(List<String> list) {
		if (this.phonesList == null) {
			this.phonesList = new ArrayList<String>();
		}
		this.phonesList.clear();
		this.phonesList.addAll(list);
	}
	
	public PhonesListAdapter(Context context,List<String> phonesList) {
		addListData(phonesList);
		if (context != null) {
			inflater = LayoutInflater.from(context);
		}
	}
	
	@Override
	public int getCount() {
		return phonesList != null ? phonesList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null here instead of an index error.
		return phonesList == null || phonesList.size() == 0 ? null : phonesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions, for example row 2 has id 2.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler vh = null;
		if (convertView == null) {
			vh = new ViewHodler();
			convertView = inflater.inflate(R.layout.clound_phone_dialog_item, null);
			vh.phones = (TextView) convertView.findViewById(R.id.phones_tv);
			convertView.setTag(vh);
		}else {
			vh = (ViewHodler) convertView.getTag();
		}
		vh.phones.setText(phonesList.get(position));
		return convertView;
	}

	public class ViewHodler{
		TextView phones;
	}
}
