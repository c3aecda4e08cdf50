package com.jh.live.adapters;

import android.content.Context;

import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;

import java.util.List;

/**
 * The category choices of the store list filter. The first choice is selected at the start, and a
 * reset selects it again.
 */
public class StoreFilterGategoryAdapter extends StoreFilterKeyValueAdapter {

	public StoreFilterGategoryAdapter(Context context, List<ResLiveStoreFilterKeyValue> datas) {
		super(context, datas);
	}

	@Override
	public void clearSelected() {
		if (mDatas != null && mDatas.size() > 0) {
			setSelected(0);
		}
	}
}
