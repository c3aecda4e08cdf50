package com.jh.qgp.goods.factory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable below and to the right of each cell of a grid.
 */
public class MyGridDecoration extends RecyclerView.ItemDecoration {
	private Context mContext;
	private Drawable mDivider;

	public MyGridDecoration(Context context) {
		mContext = context;
	}

	public void setDividier2(int drawableId) {
		mDivider = ContextCompat.getDrawable(mContext, drawableId);
	}

	private int size(boolean width) {
		if (mDivider == null) {
			return 0;
		}
		int s = width ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight();
		return s > 0 ? s : 1;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, size(true), size(false));
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) {
			return;
		}
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size(true),
					child.getBottom() + size(false));
			mDivider.draw(c);
			mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(true),
					child.getBottom());
			mDivider.draw(c);
		}
	}
}
