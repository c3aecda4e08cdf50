package com.jh.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jh.search.dto.SearchHintDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Rows of the search-hint popup: the hinted key, and its hit count when the server sent one.
 */
public class SearchHintAdapter extends ArrayAdapter<SearchHintDTO> {
	private LayoutInflater mInflater;

	public SearchHintAdapter(Context context, List<SearchHintDTO> values) {
		super(context, R.layout.list_search_hint_item, values);
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<SearchHintDTO> values) {
		setNotifyOnChange(false);
		clear();
		if (values != null) {
			addAll(values);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_search_hint_item, parent, false);
		}
		SearchHintDTO item = getItem(position);
		((TextView) convertView.findViewById(R.id.lbl_search_hint_key)).setText(item.getSearch_key());
		TextView count = (TextView) convertView.findViewById(R.id.lbl_search_hint_count);
		count.setText(String.valueOf(item.getSearch_count()));
		count.setVisibility(item.getSearch_count() > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
