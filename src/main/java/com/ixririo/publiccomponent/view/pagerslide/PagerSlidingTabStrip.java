package com.ixririo.publiccomponent.view.pagerslide;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The story screens' tab strip over a pager: the same strip as the personal pages' one, under the
 * name that PagerSlideView and its layout use.
 */
public class PagerSlidingTabStrip extends com.jh.mypersonalpager.pagerslideview.PagerSlidingTabStrip {

	public PagerSlidingTabStrip(Context context) {
		super(context);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
