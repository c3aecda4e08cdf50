package com.jh.qgp.goods.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Tab bar of a shop's promotions.
 */
public class MyTabLayout extends TabLayout {

	public MyTabLayout(Context context) {
		super(context);
	}

	public MyTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
