package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResLiveStoreStreet;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * The street list of the area filter, single choice. The list it is given is refilled in place by
 * its owner, which then calls notifyDataSetChanged().
 */
public class StoreFilterAreaStreetAdapter extends BaseAdapter {
	private List<ResLiveStoreStreet> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;

	public StoreFilterAreaStreetAdapter(Context context, List<ResLiveStoreStreet> datas) {
		this.mContext = context;
		mDatas = datas;
		mInflater = LayoutInflater.from(context);
	}

	public void removeAllSelect() {
		if (mDatas == null) {
			return;
		}
		for (ResLiveStoreStreet dt : mDatas) {
			dt.setSelected(false);
		}
	}

	public void setSelected(int position) {
		if (mDatas == null || mDatas.size() <= position) {
			return;
		}
		removeAllSelect();
		mDatas.get(position).setSelected(true);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public ResLiveStoreStreet getItem(int position) {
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
		ResLiveStoreStreet dto = getItem(position);
		tv_name.setTextColor(mContext.getResources().getColor(
				dto.isSelected() ? R.color.color_87BA4B : R.color.base_gray));
		tv_name.setText(dto.getName());
		return convertView;
	}
}
