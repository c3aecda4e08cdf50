package com.jh.live.adapters;

import android.content.Context;

import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;

import java.util.List;

/**
 * The middle list of the area/nearby filter: the sub-areas of the chosen area, or the distances
 * of the nearby group.
 */
public class StoreFilterAreaNearbySubAdapter extends StoreFilterKeyValueAdapter {

	public StoreFilterAreaNearbySubAdapter(Context context, List<ResLiveStoreFilterKeyValue> datas) {
		super(context, datas);
	}

	/**
	 * Shows another list; the items keep their own selected flags.
	 */
	public void replaceData(List<ResLiveStoreFilterKeyValue> datas) {
		mDatas = datas;
		notifyDataSetChanged();
	}
}
