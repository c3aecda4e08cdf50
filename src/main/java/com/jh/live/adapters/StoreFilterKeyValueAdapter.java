package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Single-choice list of store filter choices shown by name. The selection is stored on the items
 * themselves, like the area filter's.
 */
public class StoreFilterKeyValueAdapter extends BaseAdapter {
	protected List<ResLiveStoreFilterKeyValue> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;

	public StoreFilterKeyValueAdapter(Context context, List<ResLiveStoreFilterKeyValue> datas) {
		this.mContext = context;
		mDatas = datas;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Leaves no choice selected.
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

	/**
	 * Returns the first selected item, or null if nothing is selected or there is no data.
	 */
	public ResLiveStoreFilterKeyValue getSelected() {
		if (mDatas == null) {
			return null;
		}
		for (ResLiveStoreFilterKeyValue dt : mDatas) {
			if (dt.isSelected()) {
				return dt;
			}
		}
		return null;
	}

	public void setSelected(int position) {
		if (mDatas == null || mDatas.size() <= position) {
			return;
		}
		for (ResLiveStoreFilterKeyValue dt : mDatas) {
			dt.setSelected(false);
		}
		mDatas.get(position).setSelected(true);
		notifyDataSetChanged();
	}

	public List<ResLiveStoreFilterKeyValue> getDatas() {
		return mDatas;
	}

	@Override
	public int getCount() {
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public ResLiveStoreFilterKeyValue getItem(int position) {
		return mDatas == null || mDatas.size() <= position ? null : mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_store_filter_area_nearby, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		ResLiveStoreFilterKeyValue dto = getItem(position);
		tv_name.setTextColor(mContext.getResources().getColor(
				dto.isSelected() ? R.color.color_87BA4B : R.color.base_gray));
		tv_name.setText(dto.getName());
		return convertView;
	}
}
