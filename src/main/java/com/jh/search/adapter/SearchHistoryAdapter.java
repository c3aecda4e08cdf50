/*
 * Shows past search terms: each HistorySearchKeyDTO becomes a list_search_history_item row whose
 * label holds the entry's key. The label is cached in the row's tag on first inflation and read
 * back when the list hands in a recycled row, so lookups happen once per row view.
 */
package com.jh.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jh.search.dto.HistorySearchKeyDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

@Deprecated
public class SearchHistoryAdapter extends ArrayAdapter<HistorySearchKeyDTO> {
	private LayoutInflater mInflater;

	public SearchHistoryAdapter(Context context,
								List<HistorySearchKeyDTO> values) {
		super(context, R.layout.list_search_history_item, values);

		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.list_search_history_item,
					parent, false);
			holder = new Holder();
			holder.lbl_search_history_key = (TextView) convertView
					.findViewById(R.id.lbl_search_history_key);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// getItem reads from the list given at construction, so position must lie within that
		// list's current size.
		holder.lbl_search_history_key.setText(getItem(position).getKey());
		return convertView;
	}

	class Holder {
		public TextView lbl_search_history_key;
	}

}
