/*
 * Shows grade filter options, each a label followed by zero to three star icons, and keeps a
 * single selection as flags on the items. Each item's name holds the label and, optionally, a star
 * count after a "|". getView splits the name, tints the label and stars by selection, and shows as
 * many stars as the count gives. clearSelected leaves nothing selected, while setSelected selects
 * exactly one item.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import com.pelmedor.commonlib.R;

import java.util.List;

public class StoreFilterGradeAdapter extends BaseAdapter {
	private List<ResLiveStoreFilterKeyValue> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;

	public StoreFilterGradeAdapter(Context context,
			List<ResLiveStoreFilterKeyValue> datas) {
		this.mContext = context;
		mDatas = datas;

		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Unlike the area filter adapter, this leaves no item selected.
	 */
	public void clearSelected() {
		if (mDatas == null || mDatas.size() == 0) {
			return;
		}
		for (ResLiveStoreFilterKeyValue dt : mDatas) {
			dt.setSelected(false);
		}
		notifyDataSetChanged();
	}

	public void setSelected(int position) {
		if (mDatas == null || mDatas.size() < position) {
			return;
		}
		// All flags are cleared first, so only the item at position stays selected.
		for (ResLiveStoreFilterKeyValue dt : mDatas) {
			dt.setSelected(false);
		}

		mDatas.get(position).setSelected(true);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public ResLiveStoreFilterKeyValue getItem(int position) {
		// Returns null for a missing list or for a position at or past the end.
		return mDatas == null || mDatas.size() <= position ? null : mDatas
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_store_filter_grade,
					null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_start1 = (ImageView) convertView
					.findViewById(R.id.iv_start1);
			holder.iv_start2 = (ImageView) convertView
					.findViewById(R.id.iv_start2);
			holder.iv_start3 = (ImageView) convertView
					.findViewById(R.id.iv_start3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ResLiveStoreFilterKeyValue dto = getItem(position);

		// Name format: "label|starCount"
		String[] name = dto.getName().split("\\|");

		// All three stars switch between the selected and normal drawables together with the label
		// colour, so hidden stars are also set correctly for when a recycled row shows them.
		if (dto.isSelected()) {
			holder.tv_name.setTextColor(mContext.getResources().getColor(
					R.color.color_87BA4B));
			holder.iv_start1
					.setImageResource(R.drawable.icon_grade_start_selected);
			holder.iv_start2
					.setImageResource(R.drawable.icon_grade_start_selected);
			holder.iv_start3
					.setImageResource(R.drawable.icon_grade_start_selected);
		} else {
			holder.tv_name.setTextColor(mContext.getResources().getColor(
					R.color.base_gray));
			holder.iv_start1
					.setImageResource(R.drawable.icon_grade_start_normal);
			holder.iv_start2
					.setImageResource(R.drawable.icon_grade_start_normal);
			holder.iv_start3
					.setImageResource(R.drawable.icon_grade_start_normal);
		}

		// name[0] is the label. When the name has no "|", it is the whole name.
		holder.tv_name.setText(name[0]);
		// A name without a count hides all stars; for example, "All" splits into a single part.
		if(name.length == 1)
		{
			holder.iv_start1.setVisibility(View.GONE);
			holder.iv_start2.setVisibility(View.GONE);
			holder.iv_start3.setVisibility(View.GONE);
		}else {
			// For example, "Good|2" gives num 2 and shows the first two stars. Any other number,
			// including 0 or 3, shows all three. Integer.valueOf throws NumberFormatException if
			// the text after "|" is not a number.
			int num = Integer.valueOf(name[1]);
			if (num == 1) {
				holder.iv_start1.setVisibility(View.VISIBLE);
				holder.iv_start2.setVisibility(View.GONE);
				holder.iv_start3.setVisibility(View.GONE);
			} else if (num == 2) {
				holder.iv_start1.setVisibility(View.VISIBLE);
				holder.iv_start2.setVisibility(View.VISIBLE);
				holder.iv_start3.setVisibility(View.GONE);
			} else {
				holder.iv_start1.setVisibility(View.VISIBLE);
				holder.iv_start2.setVisibility(View.VISIBLE);
				holder.iv_start3.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_start1, iv_start2, iv_start3;
		TextView tv_name;
	}
}
