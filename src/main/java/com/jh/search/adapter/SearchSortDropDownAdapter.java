/*
 * Lists sort options as ChildPartItem rows and marks the selected one with a themed label color
 * and a visible check image. Selection is stored in the items themselves. changeSelected clears
 * every item and selects one, while getView selects the first item when none is selected yet.
 * Because of that, the selection state survives row recycling.
 */
package com.jh.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.search.config.dto.ChildPartItem;
import com.jh.search.utils.ThemeSkinUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

@Deprecated
public class SearchSortDropDownAdapter extends ArrayAdapter<ChildPartItem> {

	private LayoutInflater mInflater;

	public SearchSortDropDownAdapter(Context context,
			List<ChildPartItem> values) {
		super(context, R.layout.list_search_sort_drop_down_item, values);

		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 修改选中item的状态
	 * 
	 * @param selectedPosition
	 */
	public void changeSelected(int selectedPosition) {
		ChildPartItem item;
		// Every item is cleared first so that only the chosen position stays selected.
		// selectedPosition must be within the list, or getItem throws.
		for (int i = 0; i < getCount(); i++) {
			item = getItem(i);
			item.setSelected(false);
		}

		getItem(selectedPosition).setSelected(true);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(
					R.layout.list_search_sort_drop_down_item, parent, false);
			holder = new Holder();
			holder.lbl_search_sort_drop_down_name = (TextView) convertView
					.findViewById(R.id.lbl_search_sort_drop_down_name);
			holder.img_search_sort_drop_down_selected = (ImageView) convertView
					.findViewById(R.id.img_search_sort_drop_down_selected);
			// The theme is applied to the check image once, when the row is inflated. Recycled
			// rows keep the image it set.
			ThemeSkinUtils.getThemeIds(getContext(), holder.img_search_sort_drop_down_selected);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		ChildPartItem item = getItem(position);

		// 判断从上层传递数据，默认第一个item选中，后面操作会针对这个做修改
		if (position == 0 && !isHaveSelected()) {
			item.setSelected(true);
		}

		holder.lbl_search_sort_drop_down_name.setText(item.getPartName());
		// Both branches set the label color and the image visibility, because a recycled row may
		// still carry the other state.
		if (item.isSelected()) {
			ThemeSkinUtils.getThemeId(getContext(), holder.lbl_search_sort_drop_down_name);
			holder.img_search_sort_drop_down_selected.setVisibility(View.VISIBLE);
		} else {
			// Unselected rows get the fixed sort font color rather than a theme color.
			holder.lbl_search_sort_drop_down_name.setTextColor(getContext().getResources().getColor(R.color.search_sort_font_color));
			holder.img_search_sort_drop_down_selected.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 判断当前adapter中的数据中是否已有选中的
	 * @return
	 */
	private boolean isHaveSelected(){
		// A linear scan that stops at the first selected item. It runs every time position 0 is
		// bound.
		boolean bResult = false;
		ChildPartItem item;
		for (int i = 0; i < getCount(); i++) {
			item = getItem(i);
			if(item.isSelected()){
				bResult = true;
				break;
			}
		}
		return bResult;
	}

	class Holder {
		public TextView lbl_search_sort_drop_down_name;
		public ImageView img_search_sort_drop_down_selected;
	}

}
