/*
 * Binds search types to rows that show a circular badge and a name label, reusing rows through a
 * tag-stored Holder. The badge shows the type's abbreviation on the background color named by the
 * item's icon color string.
 */
package com.jh.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jh.search.config.dto.MainItem;
import com.jh.search.view.CircleTextView;
import com.pelmedor.commonlib.R;

import java.util.List;

@Deprecated
public class SearchTypeAdapter extends ArrayAdapter<MainItem> {

	private LayoutInflater mInflater;

	public SearchTypeAdapter(Context context, List<MainItem> values) {

		super(context, R.layout.list_search_type_item, values);
		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.list_search_type_item,
					parent, false);
			holder = new Holder();
			holder.lbl_search_icon = (CircleTextView) convertView
					.findViewById(R.id.lbl_search_icon);
			holder.lbl_search_name = (TextView) convertView
					.findViewById(R.id.lbl_search_name);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		MainItem item = getItem(position); 
		
		holder.lbl_search_icon.setText(item.getAbbreviate());
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
		// an unknown color name. The row then falls back to a red badge instead of failing to
		// render.
		try {
			holder.lbl_search_icon.setBackgroundColor(Color.parseColor(item.getIconcolor()));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			holder.lbl_search_icon.setBackgroundColor(Color.RED);
		}
		
		holder.lbl_search_name.setText(item.getName());
		return convertView;
	}

	class Holder {
		public CircleTextView lbl_search_icon;
		public TextView lbl_search_name;
	}

}
