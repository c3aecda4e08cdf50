package com.jh.startpage.fviewflipper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows the pages in a ViewFlipper and turns them with a horizontal swipe, from the first page to
 * the last without wrapping; the listener gets the index of each page turned to.
 */
public class FlipperGallery implements View.OnTouchListener {
	private final ViewFlipper flipper;
	private OnPageChangeListener pageChangeListener;
	private float downX;

	public interface OnPageChangeListener {
		void onPageSelected(int position);
	}

	public FlipperGallery(Activity activity, ViewFlipper flipper, List<View> pages) {
		this.flipper = flipper;
		flipper.removeAllViews();
		for (View page : pages) {
			flipper.addView(page);
		}
		flipper.setOnTouchListener(this);
	}

	public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			int current = flipper.getDisplayedChild();
			if (dx < -Constants.TOUCH_MOVING && current < flipper.getChildCount() - 1) {
				flipper.showNext();
			} else if (dx > Constants.TOUCH_MOVING && current > 0) {
				flipper.showPrevious();
			} else {
				return true;
			}
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(flipper.getDisplayedChild());
			}
			return true;
		default:
			return true;
		}
	}
}
