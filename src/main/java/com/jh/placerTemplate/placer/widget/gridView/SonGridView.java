package com.jh.placerTemplate.placer.widget.gridView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.GridView;

import com.jh.placerTemplate.analytical.layout.model.Widget;

/**
 * GridView of a grid widget, measured at its full height so that it can sit in a scroll view.
 */
public class SonGridView extends GridView {
	public SonGridView(Context context, Widget widget) {
		super(context);
	}

	/**
	 * The divider is the spacing between cells, shown in the grid's background colour.
	 */
	public void setDivider(int size, String color) {
		setHorizontalSpacing(size);
		setVerticalSpacing(size);
		if (!TextUtils.isEmpty(color)) {
			setBackgroundColor(Color.parseColor(color));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
