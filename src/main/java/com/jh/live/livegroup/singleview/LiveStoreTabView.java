/*
 * Builds a horizontal strip of section tabs as a single-row GridView, with one column per section
 * title. Each column is a quarter of the screen width, with 1dp between columns. Clicks are
 * delivered through the adapter's OnGridClick listener, and the first tab is selected on
 * construction. A separate position-indexed list of bound views, filled by addbindView, lets
 * callers map a tab index to another ALiveStoreView.
 */
package com.jh.live.livegroup.singleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jh.live.adapters.LiveStoreDetailTabAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreTabView extends ALiveStoreView {

	private View mView;
	private GridView gv_tab;

	private LiveStoreDetailTabAdapter mTabAdapter;

	private List<com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto.SectionTitles> datas;

	/**
	 * Created lazily on the first addbindView. getBindView returns null before that, and otherwise
	 * returns entries in the order they were added.
	 */
	private List<ALiveStoreView> bindView;

	public void addbindView(ALiveStoreView view) {
		if (bindView == null) {
			bindView = new ArrayList<ALiveStoreView>();
		}
		bindView.add(view);
	}

	public ALiveStoreView getBindView(int position) {
		return bindView == null ? null :  bindView.get(position);
	}

	public LiveStoreTabView(Context context) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * The High argument is ignored and the height is fixed at 55dp. The datas list must not be
	 * null, because initView reads its size before setData checks it.
	 */
	public LiveStoreTabView(Context context, int High, int type,
			List<com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto.SectionTitles> datas) {
		this(context);
		this.hight = dp2px(context, 55);
		this.type = type;
		this.datas = datas;
		initView(context);
		// This runs after initView because setSelected only acts once mTabAdapter exists.
		setSelected(0);
	}

	public int getItemCount() {
		return bindView.size();
	}

	/**
	 * 获取当前的data数据
	 */
	protected Object getViewData() {
		return null;
	}

	/**
	 * 设置显示数据
	 */
	protected void setViewData(Object t) {

	}

	@Override
	public void onViewCreate() {

	}

	@Override
	public void onViewResume() {

	}

	@Override
	public void onViewStop() {

	}

	@Override
	public void onViewDestory() {

	}


	public List<ResLiveStoreNewDetailDto.SectionTitles> getTabItemDtos() {
		return datas;
	}

	public void setSelected(int position) {
		if (mTabAdapter != null) {
			mTabAdapter.setSelected(position);
		}
	}

	private LiveStoreDetailTabAdapter.OnGridClick itemListener;

	/**
	 * The listener is forwarded straight to the adapter. Since the adapter is created in the
	 * constructor, a listener set afterwards takes effect immediately.
	 */
	public void setOnItemClickListener(
			LiveStoreDetailTabAdapter.OnGridClick itemListener) {
		this.itemListener = itemListener;
		if (mTabAdapter != null) {
			mTabAdapter.setOnGridClck(itemListener);
		}
	}

	@SuppressLint("NewApi")
	private void setData(
			List<com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto.SectionTitles> datas) {
		// An empty list hides the whole strip instead of showing an empty grid.
		if (datas == null || datas.size() == 0) {
			setThisVisibility(View.GONE);
		} else {
			mTabAdapter.refreshData(datas);
		}
	}

	private void initView(Context context) {
		mView = LayoutInflater.from(context).inflate(
				R.layout.view_live_store_detail_tab, this, true);
		gv_tab = (GridView) mView.findViewById(R.id.store_gv_tab);
		// Worked example: on a 1080 px screen at density 3, itemWidth is 270 and spacing is 3, so
		// five tabs give a grid 5 × 273 = 1365 px wide, wider than the screen. NO_STRETCH keeps
		// the columns at exactly that width.
		int itemWidth = getResources().getDisplayMetrics().widthPixels /4;
		int itemPaddingH = dp2px(context, 1);
		int size = datas.size();
		int gridviewWidth = size * (itemWidth + itemPaddingH);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		gv_tab.setLayoutParams(params);
		gv_tab.setColumnWidth(itemWidth);
		gv_tab.setHorizontalSpacing(itemPaddingH);
		gv_tab.setStretchMode(GridView.NO_STRETCH);
		gv_tab.setNumColumns(datas.size());
		mTabAdapter = new LiveStoreDetailTabAdapter(getContext());
		gv_tab.setAdapter(mTabAdapter);
		setData(datas);
	}

}
