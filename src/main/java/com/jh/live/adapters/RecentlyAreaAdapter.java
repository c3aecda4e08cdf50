/*
 * Keeps a list of areas for a list view whose first row is reserved for the current location. The
 * constructor puts a placeholder entry ahead of the supplied areas. refreshLocation later swaps
 * that row for the located area and drops any later row with the same code. getView shows the
 * location icon, with left-aligned text, only on row 0 and only once that row carries a non-empty
 * code.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.liveinterface.dto.AreaDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class RecentlyAreaAdapter extends BaseAdapter {
	private List<AreaDto> mDatas = new ArrayList<>();
	private LayoutInflater mInflater;

	/**
	 * The placeholder gets only a name, so its code is empty and getView draws it centred with no
	 * icon until refreshLocation replaces it.
	 */
	public RecentlyAreaAdapter(Context context, List<AreaDto> datas) {
		AreaDto dto = new AreaDto();
		dto.setName("定位中");
		mDatas.add(dto);
		mDatas.addAll(datas);

		mInflater = LayoutInflater.from(context);
	}

	public void refreshLocation(AreaDto dto) {
		if (dto != null) {
			mDatas.set(0, dto);
		}

		// Duplicate removal runs only for a located area that has a code. For example, rows
		// [location, A, B] where B has the same code become [location, A].
		if (dto != null && !TextUtils.isEmpty(dto.getCode())) {
			if (mDatas.size() > 1) {
				for (int i = 1; i < mDatas.size(); i++) {
					if (mDatas.get(i).getCode().equals(dto.getCode())) {
						// Stepping i back after a removal re-checks the index the next element has
						// just shifted into, so two matches in a row are both removed.
						mDatas.remove(i--);
					}
				}
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public AreaDto getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_recently_area, null);
			holder = new ViewHolder();
			holder.iv_current_location = (ImageView) convertView.findViewById(R.id.iv_current_location);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AreaDto dto = getItem(position);

		if (position == 0 && !TextUtils.isEmpty(dto.getCode())) {
			holder.iv_current_location.setVisibility(View.VISIBLE);
			holder.tv_name.setGravity(Gravity.LEFT);
		} else {
			holder.iv_current_location.setVisibility(View.GONE);
			holder.tv_name.setGravity(Gravity.CENTER);
		}

		holder.tv_name.setText(dto.getName());
		return convertView;
	}

	class ViewHolder {
		ImageView iv_current_location;
		TextView tv_name;
	}

}
