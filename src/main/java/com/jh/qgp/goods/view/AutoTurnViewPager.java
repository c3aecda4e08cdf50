package com.jh.qgp.goods.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager that ViewPagerTurnManager turns on its own, from the last page back to the first.
 */
public class AutoTurnViewPager extends ViewPager {

	public AutoTurnViewPager(Context context) {
		super(context);
	}

	public AutoTurnViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void selectedNextPager() {
		if (getAdapter() == null || getAdapter().getCount() == 0) {
			return;
		}
		int next = getCurrentItem() + 1;
		setCurrentItem(next >= getAdapter().getCount() ? 0 : next);
	}
}
