package com.jh.common.share;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;

/**
 * The grid of share targets; the callers set its columns and spacing, so every style gives the
 * same plain grid with stretched columns.
 */
public class GridViewFactory {

	public static GridView getGridView(Context context, int style) {
		GridView gridView = new GridView(context);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setGravity(Gravity.CENTER);
		return gridView;
	}
}
