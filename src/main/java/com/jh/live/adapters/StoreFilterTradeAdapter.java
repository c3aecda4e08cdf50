package com.jh.live.adapters;

import android.content.Context;

import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;

import java.util.List;

/**
 * The trade area choices of the store list's trade/market filter. Choosing one clears the other
 * tab's choice, so a reset leaves none selected.
 */
public class StoreFilterTradeAdapter extends StoreFilterKeyValueAdapter {

	public StoreFilterTradeAdapter(Context context, List<ResLiveStoreFilterKeyValue> datas) {
		super(context, datas);
	}
}
