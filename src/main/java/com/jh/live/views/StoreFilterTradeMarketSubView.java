/*
 * Shows up to two tabbed lists of store filter options, built from trade-type and market-type
 * groups, and forwards the tapped option to a listener. setData fills tab 1 with the first
 * recognised group and tab 2 with the next one, and tags each ListView with its group's type so
 * the click handlers know which adapter class to cast to. Picking a row in one list clears the
 * selection in the other type's adapter. Tab headers switch which list and underline are visible,
 * and reload returns to tab 1 and clears both adapters' selections.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.live.adapters.StoreFilterMarketAdapter;
import com.jh.live.adapters.StoreFilterTradeAdapter;
import com.jh.live.contants.LiveComContants;
import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import com.jh.live.views.dtos.LiveStoreFilterGroupItemDto;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * @ClassName: StoreFilterTradeMarketSubView
 * @Description: 筛选框-行业/市场两个标签页
 */
public class StoreFilterTradeMarketSubView extends RelativeLayout implements View.OnClickListener {
	
	private LayoutInflater mInflater;
	private View mView;
	/**
	 * ll_tabs holds both tab headers; setData hides it when only one group is supplied.
	 */
	private LinearLayout ll_tabs, ll_tab_1, ll_tab_2;
	private TextView tv_tab_1, tv_tab_2;
	private View v_line_1, v_line_2;
	private ListView lv_tab_1, lv_tab_2;
	/**
	 * Each adapter field points at the last group of its type that setData built; the click
	 * handlers and reload clear selections through these fields.
	 */
	private StoreFilterTradeAdapter mTradeAdapter;
	private StoreFilterMarketAdapter mMarketAdapter;
	private IOnFilterItemClickListener mItemClickListener;

	public StoreFilterTradeMarketSubView(Context context) {
		super(context);
		initView(context);
	}
	
	public StoreFilterTradeMarketSubView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public StoreFilterTradeMarketSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = mInflater.inflate(R.layout.view_store_filter_trade_market, this, true);
		ll_tabs = (LinearLayout) mView.findViewById(R.id.ll_tabs);
		ll_tab_1 = (LinearLayout) mView.findViewById(R.id.ll_tab_1);
		tv_tab_1 = (TextView) mView.findViewById(R.id.tv_tab_1);
		v_line_1 = mView.findViewById(R.id.v_line_1);
		lv_tab_1 = (ListView) mView.findViewById(R.id.lv_tab_1);
		ll_tab_2 = (LinearLayout) mView.findViewById(R.id.ll_tab_2);
		tv_tab_2 = (TextView) mView.findViewById(R.id.tv_tab_2);
		v_line_2 = mView.findViewById(R.id.v_line_2);
		lv_tab_2 = (ListView) mView.findViewById(R.id.lv_tab_2);
		
		initListener();
	}
	
	private void initListener() {
		ll_tab_1.setOnClickListener(this);
		ll_tab_2.setOnClickListener(this);
		lv_tab_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tag, set in setData together with the adapter, tells which adapter class
				// backs this list.
				int type = (Integer) lv_tab_1.getTag();
				ResLiveStoreFilterKeyValue dto = null;
				if (type == LiveComContants.FILTER_ITEM_TYPE_TRADE) {
					StoreFilterTradeAdapter adapter = (StoreFilterTradeAdapter) parent.getAdapter();
					adapter.setSelected(position);
					dto = adapter.getItem(position);
					
					// Clearing the market adapter stops a market row from staying marked after a
					// trade option has been picked.
					if (mMarketAdapter != null) {
						mMarketAdapter.clearSelected();
					}
				} else if (type == LiveComContants.FILTER_ITEM_TYPE_MARKET) {
					StoreFilterMarketAdapter adapter = (StoreFilterMarketAdapter) parent.getAdapter();
					adapter.setSelected(position);
					dto = adapter.getItem(position);
					
					if (mTradeAdapter != null) {
						mTradeAdapter.clearSelected();
					}
				}
				
				// dto stays null when the tag matches neither type, and then nothing is reported.
				if (mItemClickListener != null && dto != null) {
					mItemClickListener.onFilterItemClick(dto.getName(), dto.getValue(), dto.getType());
				}
			}
		});
		
		// Reads this list's own tag, because setData can put either type into either tab depending
		// on group order.
		lv_tab_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int type = (Integer) lv_tab_2.getTag();
				ResLiveStoreFilterKeyValue dto = null;
				if (type == LiveComContants.FILTER_ITEM_TYPE_TRADE) {
					StoreFilterTradeAdapter adapter = (StoreFilterTradeAdapter) parent.getAdapter();
					adapter.setSelected(position);
					dto = adapter.getItem(position);
					
					if (mMarketAdapter != null) {
						mMarketAdapter.clearSelected();
					}
				} else if (type == LiveComContants.FILTER_ITEM_TYPE_MARKET) {
					StoreFilterMarketAdapter adapter = (StoreFilterMarketAdapter) parent.getAdapter();
					adapter.setSelected(position);
					dto = adapter.getItem(position);
					
					if (mTradeAdapter != null) {
						mTradeAdapter.clearSelected();
					}
				}
				
				if (mItemClickListener != null && dto != null) {
					mItemClickListener.onFilterItemClick(dto.getName(), dto.getValue(), dto.getType());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The selected tab is shown only through visibility: its underline and list appear and the
		// other pair is set to GONE.
		if (id == R.id.ll_tab_1) {
			v_line_1.setVisibility(View.VISIBLE);
			v_line_2.setVisibility(View.GONE);
			lv_tab_1.setVisibility(View.VISIBLE);
			lv_tab_2.setVisibility(View.GONE);
		} else if (id == R.id.ll_tab_2) {
			v_line_1.setVisibility(View.GONE);
			v_line_2.setVisibility(View.VISIBLE);
			lv_tab_1.setVisibility(View.GONE);
			lv_tab_2.setVisibility(View.VISIBLE);
		}
	}
	
	public void reload() {
		// When the header row is hidden only tab 1 is in use, so the tab visibilities are left as
		// they are.
		if (ll_tabs.getVisibility() == View.VISIBLE) {
			v_line_1.setVisibility(View.VISIBLE);
			v_line_2.setVisibility(View.GONE);
			lv_tab_1.setVisibility(View.VISIBLE);
			lv_tab_2.setVisibility(View.GONE);
		}
		if (mTradeAdapter != null) {
			mTradeAdapter.clearSelected();
		}
		if (mMarketAdapter != null) {
			mMarketAdapter.clearSelected();
		}
	}
	
	public void setData(List<LiveStoreFilterGroupItemDto> data, IOnFilterItemClickListener listener) {
		if (data == null || data.size() == 0) {
			return;
		}
		mItemClickListener = listener;
		
		// With a single group only tab 1 gets filled, so the headers are hidden instead of
		// offering an empty second tab.
		if (data.size() == 1) {
			ll_tabs.setVisibility(View.GONE);
		}
		
		// Placement follows order: the first recognised group goes to tab 1 because lv_tab_1 has
		// no adapter yet, and every later one goes to tab 2. For example, [market, trade] puts
		// market in tab 1 and trade in tab 2. A third group would replace tab 2's content, groups
		// of other types are skipped, and on a second call every group lands in tab 2 because
		// lv_tab_1 already holds an adapter.
		for (LiveStoreFilterGroupItemDto dto : data) {
			if (dto.getType() == LiveComContants.FILTER_ITEM_TYPE_TRADE) {
				mTradeAdapter = new StoreFilterTradeAdapter(getContext(), dto.getDataKeyValue());
				if (lv_tab_1.getAdapter() == null) {
					tv_tab_1.setText(dto.getName());
					lv_tab_1.setAdapter(mTradeAdapter);
					lv_tab_1.setTag(LiveComContants.FILTER_ITEM_TYPE_TRADE);
				} else {
					tv_tab_2.setText(dto.getName());
					lv_tab_2.setAdapter(mTradeAdapter);
					lv_tab_2.setTag(LiveComContants.FILTER_ITEM_TYPE_TRADE);
				}
			} else if (dto.getType() == LiveComContants.FILTER_ITEM_TYPE_MARKET) {
				mMarketAdapter = new StoreFilterMarketAdapter(getContext(), dto.getDataKeyValue());
				if (lv_tab_1.getAdapter() == null) {
					tv_tab_1.setText(dto.getName());
					lv_tab_1.setAdapter(mMarketAdapter);
					lv_tab_1.setTag(LiveComContants.FILTER_ITEM_TYPE_MARKET);
				} else {
					tv_tab_2.setText(dto.getName());
					lv_tab_2.setAdapter(mMarketAdapter);
					lv_tab_2.setTag(LiveComContants.FILTER_ITEM_TYPE_MARKET);
				}
			}
		}
	}

}
