package com.jh.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of a search popup; it is as high as its rows, since a popup sized to wrap its content
 * would otherwise show one row.
 */
public class PopupListView extends ListView {
	public PopupListView(Context context) {
		super(context);
	}

	public PopupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
