/*
 * A RelativeLayout that inflates a NoScrollViewPager together with a PagerSlidingTabStrip. It
 * styles the tabs using the theme's normal tab color. Page selection comes from the strip and is
 * passed on to an optional outside listener. Pages arrive through setData, which filters them into
 * a list shared with the adapter. setData must therefore run before getCurrentFragment.
 */
package com.ixririo.publiccomponent.view.pagerslide;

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
import com.ixririo.publiccomponent.util.ThemeUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PagerSlideView extends RelativeLayout implements PagerSlidingTabStrip.PageSelectedListener {

	private NoScrollViewPager pager;
	private PagerSlidingTabStrip tab;
	/**
	 * Display metrics used by setTabsValue to convert dp and sp sizes into pixels.
	 */
	private DisplayMetrics dm;
	/**
	 * The filtered page list. The adapter holds this same instance, so it is cleared and refilled
	 * in place, never replaced.
	 */
	private List<PagerSlideData> mDatas;
	private PagerSlideAdapter adapter;
	
	private PagerSlidingTabStrip.PageSelectedListener pageSelectedListener;
	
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
		dm = getResources().getDisplayMetrics();
		View view = inflate(context, R.layout.pagerslidelayout, null);
		pager = (NoScrollViewPager) view.findViewById(R.id.pager);
		tab = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		// Default styling: divider color 0 (fully transparent) and the theme color
		// "tab_button_nor" for both the indicator and the selected text.
		setTabsValue(0, getResources().getColor(
				ThemeUtil.getInstance().getColorResId(context,"tab_button_nor")), getResources().getColor(
						ThemeUtil.getInstance().getColorResId(context,"tab_button_nor")));
		// The strip reports selection to this view, and onPagerSelected relays it onward.
		tab.setOnPageSelectedListener(this);
		mDatas = new ArrayList<PagerSlideData>();
		addView(view);
	}
	
	public void setOnPageSelectedListener(PagerSlidingTabStrip.PageSelectedListener pageSelectedListener){
		this.pageSelectedListener = pageSelectedListener;
	}
	public	void setOnTitleOnClickListener(PagerSlidingTabStrip.TabTitleOnClickListener pageSelectedListener){
		this.tab.setTitleOnClickListener(pageSelectedListener);
	}
	public void setCurrentPager(int pos){
		tab.setCurrentTab(pos);
	}
	
	public void setTabsValue(int deviderColor,int IndicatorColor,int selectedTabsColor) {
		// The short form expands the tabs, uses background color 0, a 1dp underline and a 2dp
		// indicator.
		setTabsValue(true, deviderColor,
				IndicatorColor,	selectedTabsColor, 0, 1, 2);
	}
	
	/**
	 * 设置tab风格定制
	 * 
	 * @param shouldExpand
	 * @param deviderColor
	 * @param IndicatorColor
	 * @param selectedTabsColor
	 * @param tabBackgroundColor
	 * @param underlineHeight
	 *            dp
	 * @param IndicatorHeight
	 *            dp
	 */
	public void setTabsValue(boolean shouldExpand,int deviderColor,int IndicatorColor,
			int selectedTabsColor, int tabBackgroundColor,int underlineHeight, int IndicatorHeight) {
		
		tab.setShouldExpand(shouldExpand);
		tab.setDividerColor(deviderColor);
		// These heights are given in dp and turned into pixels; for example, 2dp at density 3.0
		// becomes 6px.
		tab.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm));
		tab.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IndicatorHeight, dm));
		// The 16sp text size follows the user's font scale; at a scaled density of 2.0 it becomes
		// 32px.
		tab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
						16, dm));
		tab.setIndicatorColor(IndicatorColor);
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
	
	/**
	 * 设置pager数据源
	 * @param sDatas
	 */
	public void setData(List<PagerSlideData> sDatas,FragmentManager manager){
		// The adapter is created only on the first call and is bound to mDatas. Later calls reuse
		// it, so the FragmentManager passed to them is ignored.
		if(adapter == null){
			adapter = new PagerSlideAdapter(manager, mDatas);
			pager.setAdapter(adapter);
		}
		// Entries with an empty title or a null fragment are dropped. For example, three inputs
		// where one has a null title give two pages. A null sDatas throws NullPointerException.
		mDatas.clear();
		for(PagerSlideData data : sDatas){
			if(!TextUtils.isEmpty(data.getPagerTitle())){
				if(data.getPager() != null){
					mDatas.add(data);
				}
			}
		}
		adapter.notifyDataSetChanged();
		// The strip is bound only after the adapter refresh, so it sees the updated page list.
		tab.setViewPager(pager);
	}

	@Override
	public void onPagerSelected(int position) {
		// The outside listener is optional; without it, selection events stop here.
		if(pageSelectedListener != null){
			pageSelectedListener.onPagerSelected(position);
		}
	}
	
	public Fragment getCurrentFragment(){
		// Looks up the filtered list by the strip's selected position. It throws
		// IndexOutOfBoundsException if setData has not supplied a page at that position.
		return mDatas.get(tab.getSelectedPosition()).getPager();
	}
	/**
	 * 是否为编辑状态
	 * 
	 * @param inEdit
	 */
	public void setInEdit(boolean inEdit)
	{
		// The edit state is passed to both the pager and the strip so they stay in the same mode.
		pager.setInEdit(inEdit);
		tab.setInEdit(inEdit);
	}
}
