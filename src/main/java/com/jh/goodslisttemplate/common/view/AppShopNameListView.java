package com.jh.goodslisttemplate.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The shop list of the filter popup: one shop checked at a time, and as tall as its rows inside
 * the popup's scrolling content.
 */
public class AppShopNameListView extends ListView {

	public AppShopNameListView(Context context) {
		this(context, null);
	}

	public AppShopNameListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChoiceMode(CHOICE_MODE_SINGLE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
