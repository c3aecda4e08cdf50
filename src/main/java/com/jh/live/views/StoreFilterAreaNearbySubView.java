/*
 * A three-column location filter. The left list holds a nearby group plus area groups, the middle
 * list holds the selected group's sub-items, and the street list holds the selected sub-item's
 * streets. setData builds the left and middle adapters, plus a street adapter over the shared
 * mStreets list. Clicks then move left to right: a left click refills the middle column and clears
 * the streets, and a middle click fills or clears the streets. When a click reaches an item with
 * no further level, its name, a pipe-joined value and a filter type go to the
 * IOnFilterItemClickListener given to setData.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.common.app.application.AppSystem;
import com.jh.live.adapters.StoreFilterAreaNearbyAdapter;
import com.jh.live.adapters.StoreFilterAreaNearbySubAdapter;
import com.jh.live.adapters.StoreFilterAreaStreetAdapter;
import com.jh.live.contants.LiveComContants;
import com.jh.live.db.DBHelper;
import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterAreaData;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import com.jh.live.tasks.dtos.results.ResLiveStoreStreet;
import com.jh.live.views.dtos.LiveStoreFilterGroupItemDto;
import com.jh.liveinterface.dto.AreaDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域/附近筛选器（区域、子区域、街道三级列表）
 * 
 */
public class StoreFilterAreaNearbySubView extends LinearLayout {

	private View mView;
	private LayoutInflater mInflater;
	private ListView ll_left;
	private ListView ll_right;
	private ListView ll_street;
	private StoreFilterAreaNearbyAdapter mAdapter;
	private StoreFilterAreaNearbySubAdapter mSubAdapter;
	private IOnFilterItemClickListener mItemClickListener;
	/**
	 * Holds the middle column's item list as of the last middle click. It is used to clear stale
	 * selected flags once the middle column has been refilled from another group.
	 */
	private List<ResLiveStoreFilterKeyValue> mLastRightData;
	/**
	 * Backing list shared with mStreetAdapter. It is changed in place and the adapter notified,
	 * never replaced.
	 */
	private List<ResLiveStoreStreet> mStreets;
	private StoreFilterAreaStreetAdapter mStreetAdapter;

	public StoreFilterAreaNearbySubView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public StoreFilterAreaNearbySubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public StoreFilterAreaNearbySubView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mView = mInflater.inflate(R.layout.view_store_filter_area_nearby, this,
				true);
		mStreets = new ArrayList<ResLiveStoreStreet>();
		ll_left = (ListView) mView.findViewById(R.id.ll_left);
		ll_right = (ListView) mView.findViewById(R.id.ll_right);
		ll_street = (ListView) mView.findViewById(R.id.ll_street);
		initListener();
	}

	private void initListener() {
		ll_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StoreFilterAreaNearbyAdapter adapter = (StoreFilterAreaNearbyAdapter) parent
						.getAdapter();
				adapter.setSelected(position);
				ResLiveStoreFilterAreaData data = adapter.getItem(position);
				// A group with no sub-items is a final choice and is reported at once. If the
				// database has a last history area, the value is its level, a dash, its code and a
				// trailing pipe; otherwise it is the group's own key.
				if (data.getData().size() == 0 && mItemClickListener != null) {
					DBHelper db = new DBHelper(AppSystem.getInstance()
							.getContext());
					final AreaDto mCurrentArea = db.selectLastHistoryArea();
					String value = "";
					if (mCurrentArea != null) {
						value = mCurrentArea.getLevel() + "-"
								+ mCurrentArea.getCode() + "|";
					} else {
						value = data.getGroupKey();
					}

					mItemClickListener.onFilterItemClick(data.getGroupName(),
							value, LiveComContants.FILTER_ITEM_TYPE_AREA);
				}
				// The middle column is refilled even when the group was just reported, and the
				// streets of any earlier middle choice are cleared.
				mSubAdapter.replaceData(data.getData());
				notifyStreetAdapter(new ArrayList<ResLiveStoreStreet>());
			}
		});
		ll_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StoreFilterAreaNearbySubAdapter adapter = (StoreFilterAreaNearbySubAdapter) parent
						.getAdapter();
				adapter.setSelected(position);
				// This is an identity check. A different list means the middle column was refilled
				// from another left group, so the old group's selected flags are reset before the
				// new list is tracked.
				if (mLastRightData != adapter.getDatas()) {
					if (mLastRightData != null) {
						for (ResLiveStoreFilterKeyValue value : mLastRightData) {
							value.setSelected(false);
						}
					}
					mLastRightData = adapter.getDatas();
				}

				// Items with streets only open the street column; items without streets are a
				// final choice and are reported.
				if (mLastRightData.get(position).getData() != null
						&& mLastRightData.get(position).getData().size() > 0) {
					notifyStreetAdapter(mLastRightData.get(position).getData());
				} else {
					if (mItemClickListener != null) {
						notifyStreetAdapter(new ArrayList<ResLiveStoreStreet>());
						ResLiveStoreFilterKeyValue dto = adapter
								.getItem(position);
						ResLiveStoreFilterAreaData leftDto = mAdapter
								.getSelected();

						String value = "";
						if (leftDto != null) {
							// Key "-1" marks the nearby group built in setData, whose value is
							// sent alone. Area groups prefix their key, so group key A and item
							// value B give "A|B". If no left group is selected, the value stays
							// empty.
							if (leftDto.getGroupKey().equals("-1")) {
								value = dto.getValue();
							} else {
								value = leftDto.getGroupKey() + "|"
										+ dto.getValue();
							}
						}
						mItemClickListener.onFilterItemClick(dto.getName(),
								value, dto.getType());
					}
				}

			}
		});

		ll_street.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StoreFilterAreaStreetAdapter adapter = (StoreFilterAreaStreetAdapter) parent
						.getAdapter();
				adapter.setSelected(position);
				if (mItemClickListener != null) {
					// Street choices report the street's name but the middle item's type. The
					// value extends the middle format with the street value, so keys A, B and C
					// give "A|B|C"; for nearby (key "-1") only the middle value is sent.
					ResLiveStoreFilterKeyValue dto = mSubAdapter.getSelected();
					ResLiveStoreFilterAreaData leftDto = mAdapter.getSelected();
					ResLiveStoreStreet streetDto = adapter.getItem(position);

					String value = "";
					if (leftDto != null) {
						if (leftDto.getGroupKey().equals("-1")) {
							value = dto.getValue();
						} else {
							value = leftDto.getGroupKey() + "|"
									+ dto.getValue() + "|"
									+ streetDto.getValue();
						}
					}
					mItemClickListener.onFilterItemClick(streetDto.getName(),
							value, dto.getType());
				}
			}
		});
	}

	/**
	 * 重新加载界面
	 */
	public void reload() {
		// The adapters exist only after setData, so before that reload does nothing. The street
		// list is cleared only when the middle adapter exists, which also ensures mStreetAdapter
		// has been created.
		if (mAdapter != null) {
			mAdapter.clearSelected();
		}

		if (mSubAdapter != null) {
			mSubAdapter.clearSelected();
			notifyStreetAdapter(new ArrayList<ResLiveStoreStreet>());
		}

	}

	public void setData(List<LiveStoreFilterGroupItemDto> data,
			IOnFilterItemClickListener listener) {
		// Null or empty data keeps the previous adapters and listener unchanged.
		if (data == null || data.size() == 0) {
			return;
		}
		this.mItemClickListener = listener;
		ResLiveStoreFilterAreaData nearby = null;
		List<ResLiveStoreFilterAreaData> areas = null;
		for (LiveStoreFilterGroupItemDto item : data) {
			// Only the nearby and area items are used, and if several share a type the last one
			// wins. The nearby group gets key "-1", the marker the click handlers test, and starts
			// selected.
			if (item.getType() == LiveComContants.FILTER_ITEM_TYPE_NEARBY) {
				nearby = new ResLiveStoreFilterAreaData();
				nearby.setGroupName(item.getName());
				nearby.setGroupKey("-1");
				nearby.setData(item.getDataKeyValue());
				nearby.setSelected(true);
				continue;
			}

			if (item.getType() == LiveComContants.FILTER_ITEM_TYPE_AREA) {
				areas = item.getDataArea();
			}

		}

		if (areas == null) {
			areas = new ArrayList<ResLiveStoreFilterAreaData>();
		}

		if (nearby != null) {
			// Nearby always sits first in the left column, so when present the middle column
			// initially shows its items.
			areas.add(0, nearby);
		}

		mAdapter = new StoreFilterAreaNearbyAdapter(getContext(), areas);
		ll_left.setAdapter(mAdapter);
		if (areas.size() > 0) {
			mSubAdapter = new StoreFilterAreaNearbySubAdapter(getContext(),
					areas.get(0).getData());
		} else {
			mSubAdapter = new StoreFilterAreaNearbySubAdapter(getContext(),
					null);
		}

		ll_right.setAdapter(mSubAdapter);
		mStreetAdapter = new StoreFilterAreaStreetAdapter(getContext(), mStreets);
		ll_street.setAdapter(mStreetAdapter);
	}
	/**
	 * 更新街道View
	 * @param streets
	 */
	private void notifyStreetAdapter(List<ResLiveStoreStreet> streets) {
		// Non-empty input replaces the contents and drops any street selection; empty or null
		// input just empties the list. The adapter is notified in both cases, so mStreetAdapter
		// must already exist, which setData ensures.
		if (streets != null && streets.size() > 0) {
			if (mStreets != null && mStreets.size() > 0) {
				mStreets.clear();
			}
			mStreets.addAll(streets);
			mStreetAdapter.removeAllSelect();
		} else {
			mStreets.clear();
		}
		mStreetAdapter.notifyDataSetChanged();
	}
}
