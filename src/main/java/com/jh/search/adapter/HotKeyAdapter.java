/*
 * Binds a list of HotKeyWordDTO entries to rows of list_hot_key_item and writes each entry's key
 * into the row's single label. Rows are recycled through a Holder stored as the view tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.jh.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jh.search.dto.HotKeyWordDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

@Deprecated
public class HotKeyAdapter extends ArrayAdapter<HotKeyWordDTO> {

	private LayoutInflater mInflater;

	public HotKeyAdapter(Context context, List<HotKeyWordDTO> values) {

		super(context, R.layout.list_hot_key_item, values);
		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A fresh row is inflated against the parent but not attached to it, so the row keeps the
		// layout params from its XML and the list adds it itself.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.list_hot_key_item, parent,
					false);
			holder = new Holder();
			holder.lbl_hot_key_item = (TextView) convertView
					.findViewById(R.id.lbl_hot_key_item);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.lbl_hot_key_item.setText(getItem(position).getKey());
		return convertView;
	}

	class Holder {
		public TextView lbl_hot_key_item;
	}

}
