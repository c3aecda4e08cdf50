/*
 * Shows area filter groups and keeps a single selection as flags on the items. clearSelected
 * resets the selection to the first item, setSelected moves it to a position, and getSelected
 * returns the first flagged item. getView gives the selected row a different background and text
 * colour. The list is held by reference, so the flags set here are seen by whoever owns the list.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResLiveStoreFilterAreaData;
import com.pelmedor.commonlib.R;

import java.util.List;

public class StoreFilterAreaNearbyAdapter extends BaseAdapter {
	private List<ResLiveStoreFilterAreaData> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;

	public StoreFilterAreaNearbyAdapter(Context context,
			List<ResLiveStoreFilterAreaData> datas) {
		this.mContext = context;
		mDatas = datas;

		mInflater = LayoutInflater.from(context);
	}

	/**
	 * This does not leave the list with no selection: item 0 ends up selected, so the first group
	 * acts as the default.
	 */
	public void clearSelected() {
		if (mDatas == null || mDatas.size() == 0) {
			return;
		}
		for (ResLiveStoreFilterAreaData dt : mDatas) {
			dt.setSelected(false);
		}
		mDatas.get(0).setSelected(true);
		notifyDataSetChanged();
	}
	/**
	 * Returns null when the list is null or when no item is flagged.
	 */
	public ResLiveStoreFilterAreaData getSelected() {
		if (mDatas == null ) {
			return null;
		}
		for (ResLiveStoreFilterAreaData dt : mDatas) {
			if(dt.isSelected()){
				return dt;
			}
		}
		return null;
	}
	public void setSelected(int position) {
		if (mDatas == null || mDatas.size() < position ) {
			return;
		}
		// Every flag is cleared before one is set, which keeps at most one item selected.
		for (ResLiveStoreFilterAreaData dt : mDatas) {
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
	public ResLiveStoreFilterAreaData getItem(int position) {
		// Returns null for a missing list or for any position at or past the end, instead of
		// throwing.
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
			convertView = mInflater.inflate(
					R.layout.item_store_filter_area_nearby, null);
			holder = new ViewHolder();
			holder.ll_name = (LinearLayout) convertView
					.findViewById(R.id.ll_name);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ResLiveStoreFilterAreaData dto = getItem(position);
		// Both branches set the background and the text colour, so a recycled row does not keep
		// the selected look of the row it showed before.
		if (dto.isSelected()) {
			holder.ll_name.setBackgroundColor(mContext.getResources()
					.getColor(
							R.color.color_F2F2F2));
			holder.tv_name.setTextColor(mContext.getResources().getColor(
					R.color.color_87BA4B));
		} else {
			holder.ll_name.setBackgroundColor(mContext.getResources()
					.getColor(
							R.color.base_wihte));
			holder.tv_name.setTextColor(mContext.getResources().getColor(
					R.color.base_gray));
		}
		holder.tv_name.setText(dto.getGroupName());
		return convertView;
	}

	class ViewHolder {
		LinearLayout ll_name;
		TextView tv_name;
	}
}
