package com.jh.news.v4;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hot-news turn pager of the home list; the public component's TurnViewPager.
 */
public class TurnViewPager extends com.ixririo.publiccomponent.ad.view.TurnViewPager {

	public TurnViewPager(Context context) {
		super(context);
	}

	public TurnViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
