package com.jh.qgp.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Tab strip over a ViewPager: the same strip as the personal pages' one (a tapped tab shows its
 * page, the chosen tab is coloured and underlined), under the name that the shop screens and their
 * layouts use. The tabs follow the pager's adapter when its pages change.
 */
public class PagerSlidingTabStrip extends com.jh.mypersonalpager.pagerslideview.PagerSlidingTabStrip {

	public PagerSlidingTabStrip(Context context) {
		super(context);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager pager) {
		pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
		super.setViewPager(pager);
	}

	/**
	 * 2 when all tabs fit in the strip's width (they fill it, no scrolling), 1 when they scroll.
	 */
	public int getShouldExpand() {
		getChildAt(0).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		return getChildAt(0).getMeasuredWidth() <= getWidth() ? 2 : 1;
	}
}
