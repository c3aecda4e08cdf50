/*
 * Builds the row of filter tabs from a filter result and coordinates them. setData turns each
 * enabled section of the result into one LiveStoreListFilterItemView with a tab type, and every
 * tab uses the caller's LiveStoreListFilterSubView to show its panel. The bar listens to every
 * tab. A tab click unselects the others and fires OnTabClickListener, and a picked entry renames
 * the selected tab before it is passed to the bar's own IOnFilterItemClickListener. mFilterView
 * holds the current tabs in display order, and reload and clearSelected walk through it.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.live.contants.LiveComContants;
import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.interfaces.IOnFilterTabItemClickListener;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterAreaData;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import com.jh.live.views.dtos.LiveStoreFilterGroupItemDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreListFilterView extends LinearLayout implements IOnFilterTabItemClickListener, IOnFilterItemClickListener {
	// view
	private View mView;
	// 根容器
	private LinearLayout ll_store_list_filter;
	// 筛选项视图
	private List<LiveStoreListFilterItemView> mFilterView = new ArrayList<LiveStoreListFilterItemView>();
	// item点击事件
	private IOnFilterItemClickListener mItemClickListener;
	
	private OnTabClickListener mOnTabClickListener;
	public LiveStoreListFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LiveStoreListFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public LiveStoreListFilterView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.view_live_store_list_filter, this, true);
		ll_store_list_filter = (LinearLayout) mView.findViewById(R.id.ll_store_list_filter);
	}
	/**
	 * 重新加载选择区域
	 */
	public void reload() {
		// Each tab restores its label and asks its panel to reload.
		if (mFilterView != null && mFilterView.size() > 0) {
			for (LiveStoreListFilterItemView v : mFilterView) {
				v.reload();
			}
		}
	}
	/**
	 * 清除所有控件的选择状态
	 */
	public void clearSelected() {
		// Only the look of each tab is reset; the shared panel's visibility is left unchanged.
		for (LiveStoreListFilterItemView item : mFilterView) {
			item.setUnSelected();
		}
	}
	
	public void setData(LiveStoreListFilterSubView subView, ResLiveStoreFilterDto data) {
		// Null data or a null panel host returns before anything is cleared, so the current tabs
		// stay.
		if (data == null || subView == null) {
			return;
		}
		mFilterView.clear();
		// All tabs share one params object: match parent with weight 1, so the tabs take equal
		// shares of the bar along its orientation, e.g. a third each for three tabs.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		// Tabs are built in a fixed order: category, area/nearby, trade area/market. A section
		// that is not shown produces no tab, and the next tab moves up.
		if (data.isCategoryShow()) {
			LiveStoreListFilterItemView v = new LiveStoreListFilterItemView(getContext());
			v.setLayoutParams(params);
			v.setOnFilterTabItemClickListener(this);
			v.setOnFilterItemClickListener(this);
			v.setLiveStoreListFilterSubView(subView);
			List<LiveStoreFilterGroupItemDto> groups = new ArrayList<LiveStoreFilterGroupItemDto>();
			LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
			groupItem.setName(data.getCategoryName());
			groupItem.setIndex(data.getCategoryIndex());
			groupItem.setShow(data.isCategoryShow());
			groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_CATEGORY);
			// Each key-value is stamped with the group's type constant before the list is attached
			// to the group.
			for (ResLiveStoreFilterKeyValue kv : data.getCategoryData()) {
				kv.setType(LiveComContants.FILTER_ITEM_TYPE_CATEGORY);
			}
			groupItem.setDataKeyValue(data.getCategoryData());
			groups.add(groupItem);
			// Tab type 1 makes the tab build a category panel; the numbers 1 to 4 used here must
			// match the branches in LiveStoreListFilterItemView.setData.
			v.setData(groups,1);
			mFilterView.add(v);
		}
		// Area and nearby share one tab; either flag alone is enough, and the group list then
		// holds one or two entries, area first.
		if (data.isAreaShow() || data.isNearbyShow()) {
			LiveStoreListFilterItemView v = new LiveStoreListFilterItemView(getContext());
			v.setLayoutParams(params);
			v.setOnFilterTabItemClickListener(this);
			v.setOnFilterItemClickListener(this);
			v.setLiveStoreListFilterSubView(subView);
			List<LiveStoreFilterGroupItemDto> groups = new ArrayList<LiveStoreFilterGroupItemDto>();
			if (data.isAreaShow()) {
				LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
				groupItem.setName(data.getAreaName());
				groupItem.setIndex(data.getAreaIndex());
				groupItem.setShow(data.isAreaShow());
				groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_AREA);
				// Area data is nested, with each area holding its own key-value list, and both
				// levels are null-checked before stamping.
				if (data.getAreaData() != null) {
					for (ResLiveStoreFilterAreaData area : data.getAreaData()) {
						if (area.getData() != null) {
							for (ResLiveStoreFilterKeyValue kv : area.getData()) {
								kv.setType(LiveComContants.FILTER_ITEM_TYPE_AREA);
							}
						}
					}
				}
				groupItem.setDataArea(data.getAreaData());
				groups.add(groupItem);
			}
			if (data.isNearbyShow()) {
				LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
				groupItem.setName(data.getNearbyName());
				groupItem.setIndex(data.getNearbyIndex());
				groupItem.setShow(data.isNearbyShow());
				groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_NEARBY);
				for (ResLiveStoreFilterKeyValue kv : data.getNearbyData()) {
					kv.setType(LiveComContants.FILTER_ITEM_TYPE_NEARBY);
				}
				groupItem.setDataKeyValue(data.getNearbyData());
				groups.add(groupItem);
			}
			// The tab label comes from the first group, so when area is hidden the tab is named
			// after nearby.
			v.setData(groups,2);
			mFilterView.add(v);
		}
		// Trade area and market share one tab in the same way, with up to two groups, trade area
		// first.
		if (data.isTradeAreaShow() || data.isMarketShow()) {
			LiveStoreListFilterItemView v = new LiveStoreListFilterItemView(getContext());
			v.setLayoutParams(params);
			v.setOnFilterTabItemClickListener(this);
			v.setOnFilterItemClickListener(this);
			v.setLiveStoreListFilterSubView(subView);
			List<LiveStoreFilterGroupItemDto> groups = new ArrayList<LiveStoreFilterGroupItemDto>();
			if (data.isTradeAreaShow()) {
				LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
				groupItem.setName(data.getTradeAreaName());
				groupItem.setIndex(data.getTradeAreaIndex());
				groupItem.setShow(data.isTradeAreaShow());
				groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_TRADE);
				for (ResLiveStoreFilterKeyValue kv : data.getTradeAreaData()) {
					kv.setType(LiveComContants.FILTER_ITEM_TYPE_TRADE);
				}
				groupItem.setDataKeyValue(data.getTradeAreaData());
				groups.add(groupItem);
			}
			if (data.isMarketShow()) {
				LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
				groupItem.setName(data.getMarketName());
				groupItem.setIndex(data.getMarketIndex());
				groupItem.setShow(data.isMarketShow());
				groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_MARKET);
				for (ResLiveStoreFilterKeyValue kv : data.getMarketData()) {
					kv.setType(LiveComContants.FILTER_ITEM_TYPE_MARKET);
				}
				groupItem.setDataKeyValue(data.getMarketData());
				groups.add(groupItem);
			}
			v.setData(groups,3);
			mFilterView.add(v);
		}
		data.setGradeShow(false);
		if (data.isGradeShow()) {
			LiveStoreListFilterItemView v = new LiveStoreListFilterItemView(getContext());
			v.setLayoutParams(params);
			v.setOnFilterTabItemClickListener(this);
			v.setOnFilterItemClickListener(this);
			v.setLiveStoreListFilterSubView(subView);
			List<LiveStoreFilterGroupItemDto> groups = new ArrayList<LiveStoreFilterGroupItemDto>();
			LiveStoreFilterGroupItemDto groupItem = new LiveStoreFilterGroupItemDto();
			groupItem.setName(data.getGradeName());
			groupItem.setIndex(data.getGradeIndex());
			groupItem.setShow(data.isGradeShow());
			groupItem.setType(LiveComContants.FILTER_ITEM_TYPE_GRADE);
			for (ResLiveStoreFilterKeyValue kv : data.getGradeData()) {
				kv.setType(LiveComContants.FILTER_ITEM_TYPE_GRADE);
			}
			groupItem.setDataKeyValue(data.getGradeData());
			groups.add(groupItem);
			v.setData(groups,4);
			mFilterView.add(v);
		}
		// Old children are removed and the new tabs added only when at least one tab was built;
		// when none was built, the bar's current children stay in place.
		if (mFilterView.size() > 0) {
			ll_store_list_filter.removeAllViews();
			for (View v : mFilterView) {
				ll_store_list_filter.addView(v);
			}
		}
	}

	@Override
	public void onFilterTabItemClick(LiveStoreListFilterItemView v) {
		// Every tab except the clicked one is unselected; the clicked tab has already set its own
		// selected look before calling here.
		for (LiveStoreListFilterItemView item : mFilterView) {
			if (item != v) {
				item.setUnSelected();
			}
		}
		if (mOnTabClickListener != null) {
			mOnTabClickListener.onTabClick();
		}
	}

	@Override
	public void onFilterItemClick(String name, String value, int type) {
		for (LiveStoreListFilterItemView item : mFilterView) {
			// All tabs get changeTabName, but only the selected one applies it, so the tab whose
			// panel was open is relabelled with the picked name.
			item.changeTabName(name);
		}
		if (mItemClickListener != null) {
			mItemClickListener.onFilterItemClick(name, value, type);
		}
	}
	public void setOnFilterItemClickListener(IOnFilterItemClickListener listener) {
		this.mItemClickListener = listener;
	}
	public void setOnTabClickListener(OnTabClickListener mOnTabClickListener) {
		this.mOnTabClickListener=mOnTabClickListener;
	}
	
	/**
	 * Fired after a tab is selected and the others are reset, before that tab's panel is placed in
	 * the shared host.
	 */
	public interface OnTabClickListener{
		public void onTabClick();
	}
}
