/*
 * Puts a tab strip above a swipe-disabled pager, inflated from one layout in every constructor.
 * initView styles the tabs and registers this view as the strip's page-selected listener, then
 * forwards selections to an optional outside listener. setData fills a page list that the adapter
 * was given once. Only pages with a non-empty title and a non-null fragment are kept, and then the
 * strip is bound to the pager again. getCurrentFragment indexes that filtered list by the strip's
 * selected position. setInEdit switches edit mode on both the pager and the strip together.
 */
package com.jh.mypersonalpager.pagerslideview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.view.NoScrollViewPager;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PagerSlideView extends RelativeLayout implements PagerSlidingTabStrip.PageSelectedListener {
	private NoScrollViewPager pager;
	private PagerSlidingTabStrip tab;
	private List<PagerSlideData> mDatas;
	private PagerSlideAdapter adapter;
	private PagerSlidingTabStrip.PageSelectedListener pageSelectedListener;
	private DisplayMetrics dm;
	public PagerSlideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	public PagerSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	public PagerSlideView(Context context) {
		super(context);
		initView(context);
	}
	private void initView(Context context){
		// dm must be set before setTabsValue below, which converts dp and sp sizes through it.
		dm = getResources().getDisplayMetrics();
		View v = View.inflate(context, R.layout.mypagerslidelayout, null);
		pager = (NoScrollViewPager) v.findViewById(R.id.pager);
		tab = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
		// Default style: divider color 0, with the indicator and selected text both in the theme's
		// "tab_button_nor" color.
		setTabsValue(0, getResources().getColor(ThemeUtil.getInstance().getColorResId(context, "tab_button_nor")), getResources().getColor(ThemeUtil.getInstance().getColorResId(context, "tab_button_nor")));
		tab.setOnPageSelectedListener(this);
		// Created once and passed to the adapter on the first setData; later calls refill this
		// same list in place.
		mDatas = new ArrayList<PagerSlideData>();
		addView(v);
	}

	public void setOnPageSelectedListener(PagerSlidingTabStrip.PageSelectedListener pageSelectedListener) {
		this.pageSelectedListener = pageSelectedListener;
	}
	public void setOnTitleOnClickListener(PagerSlidingTabStrip.TabTitleOnClickListener listener) {
		tab.setTitleOnClickListener(listener);
	}
	public void setCurrentPager(int index) {
		tab.setCurrentTab(index);
	}
	public void setTabsValue(int deviderColor, int IndicatorColor, int selectedTabsColor) {
		// Shorthand with fixed defaults: equal-width tabs, background color 0, a 1dp underline and
		// a 2dp indicator.
		setTabsValue(true, deviderColor, IndicatorColor, selectedTabsColor, 0, 1, 2);
	}
	public void setTabsValue(boolean shouldExpand, int deviderColor, int IndicatorColor, int selectedTabsColor, int tabBackgroundColor, int underlineHeight, int IndicatorHeight) {
		tab.setShouldExpand(shouldExpand);//若为true，则每个标签的宽度都相同；若为false，则每个标签的宽度由内容决定。
		tab.setDividerColor(deviderColor);//底部横线的颜色
		// Heights arrive in dp and are converted to pixels and truncated; for example, at density
		// 2.0 the default 1dp underline becomes 2px and the 2dp indicator becomes 4px.
		tab.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm));//底部横线的高度
		tab.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IndicatorHeight, dm));//移动的那条线的高度
		// Text size is fixed at 16sp, scaled by the display's font scale, whatever the arguments.
		tab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));//标签文字的大小

		tab.setIndicatorColor(IndicatorColor);//移动的那条横线的颜色
		tab.setSelectedTextColor(selectedTabsColor);
		tab.setBackgroundColor(tabBackgroundColor);
		tab.setTabPaddingLeftRight(18);
	}
	public ViewPager getPager() {
		return pager;
	}
	public PagerSlidingTabStrip getTabs() {
		return tab;
	}
	public void setData(List<PagerSlideData> sDatas, FragmentManager fm) {
		// The adapter is built and attached only on the first call; the FragmentManager passed on
		// later calls is not used.
		if (adapter == null) {
			adapter = new PagerSlideAdapter(fm, mDatas);
			pager.setAdapter(adapter);
		}
		this.mDatas.clear();
		for (PagerSlideData d : sDatas) {
			// Pages lacking a title or a fragment are dropped, so tab positions count only the
			// kept pages.
			if(!TextUtils.isEmpty(d.getPagerTitle()) && d.getPager() != null){
				mDatas.add(d);	
			}
		}
		adapter.notifyDataSetChanged();
		// Binds the strip to the pager again after the adapter change on each call.
		tab.setViewPager(pager);
	}
	@Override
	public void onPagerSelected(int position) {
		if(pageSelectedListener != null){
			pageSelectedListener.onPagerSelected(position);	
		}
	}
	public Fragment getCurrentFragment(){
		// Throws an IndexOutOfBoundsException if setData has not supplied any valid page.
		return mDatas.get(tab.getSelectedPosition()).getPager();
	}
	/**
	 * 是否进入编辑状态
	 * @param isEdit
	 */
	public void setInEdit(boolean isEdit){
		// Both views get the same flag so the pager and the strip stay in the same edit state.
		pager.setInEdit(isEdit);
		tab.setInEdit(isEdit);
	}
}
