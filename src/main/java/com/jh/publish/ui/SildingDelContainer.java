/*
 * Row container that reveals action views by swiping left. The first child is laid out across the
 * screen width and the others line up to its right; horizontal drags scroll the row between closed
 * and fully open, and release snaps it to the nearer end. A static field holds the one row
 * currently open, so a touch on another row closes it, and detaching clears it.
 */
package com.jh.publish.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class SildingDelContainer extends ViewGroup {
	private float scollX = 1;
	private int measureWidth, measureHeight, screenWidth, screenHeight;
	private float downX = 0, downY = 0;
	private boolean isMove, isUp;
	private float mRightWidht = 0;
	private boolean isSilding = true;
	/**
	 * Children after the first, filled during measuring; their visibility follows the row's open
	 * state.
	 */
	private List<View> list = new ArrayList<View>();
	/**
	 * Overlap in px by which trailing children are drawn over the first child; it shrinks the open
	 * distance to mRightWidht - dimension.
	 */
	private float dimension;
	private static volatile SildingDelContainer sildingContainer;

	public SildingDelContainer(Context context) {
		super(context);
		init();
	}

	public SildingDelContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Every constructor runs init, so measuring uses the screen width.
		init();
	}

	public SildingDelContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		dimension = getContext().getResources().getDimension(R.dimen.dimen_30px);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// MarginLayoutParams for XML children lets onMeasure and onLayout cast every child's
		// params.
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width is the screen width plus each trailing child's width and margins, and mRightWidht
		// keeps just that sum: on a 1080 px screen with two 200 px buttons and no margins, 1480
		// and 400.
		measureWidth = screenWidth;
		measureHeight = 0;
		mRightWidht = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			measureChild(childView, widthMeasureSpec, heightMeasureSpec);
			int childW = childView.getMeasuredWidth();
			int childH = childView.getMeasuredHeight();
			MarginLayoutParams params = (MarginLayoutParams) childView
					.getLayoutParams();
			if (i > 0) {
				measureWidth = measureWidth + params.leftMargin + childW
						+ params.rightMargin;
				mRightWidht = mRightWidht + params.leftMargin + childW
						+ params.rightMargin;
				list.add(childView);
			}
			// Height is the tallest child including its vertical margins.
			measureHeight = Math.max(measureHeight, params.topMargin + childH
					+ params.bottomMargin);

		}
		setMeasuredDimension(measureWidth, measureHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clears the shared open-row reference only when it points at this row, so a detached view
		// is not kept.
		if (sildingContainer == this) {
			sildingContainer = null;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// children are laid out from right to left; the first child fills the screen width
		int left = measureWidth;
		// Walks from the last child leftward; in the 1480 example the last child spans 1280 to
		// 1480 and the next 1080 to 1280, each then shifted left by dimension, while the first
		// child runs from its left margin to 1080 minus its right margin.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View childView = getChildAt(i);
			MarginLayoutParams params = (MarginLayoutParams) childView
					.getLayoutParams();
			int right = 0;
			if (i == 0) {
				right = left - params.rightMargin;
				left = params.leftMargin;
			} else {
				left = left - childView.getMeasuredWidth()
						- params.rightMargin;
				right = left + childView.getMeasuredWidth();
			}
			if (i == 0)
				childView.layout(left, params.topMargin, right,
						measureHeight - params.bottomMargin);
			else
				childView
						.layout((int) (left - dimension),
								params.topMargin,
								(int) (right - dimension),
								measureHeight - params.bottomMargin);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean dispatchTouchEvent = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			// A touch down on a different row animates the open one shut and hides its action
			// views before this row handles the gesture.
			if (sildingContainer != null) {
				if (sildingContainer != this) {
					sildingContainer.smoothMove(0);
					for (int i = 0; i < sildingContainer.list.size(); i++) {
						sildingContainer.list.get(i).setVisibility(INVISIBLE);
					}
					sildingContainer = null;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isSilding == false) {
				isSilding = true;
				return true;
			}
			isUp = true;
			if (isMove) {
				// Snaps open when at least half the open distance is scrolled, else closes: with
				// 400 px and dimension 30, the threshold is 185.
				if (getScrollX() >= (mRightWidht - dimension) / 2) {
					smoothMove((int) (mRightWidht - dimension));
					sildingContainer = this;
				} else if ((getScrollX() < (mRightWidht - dimension) / 2)) {
					smoothMove(0);
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setVisibility(INVISIBLE);
					}
					sildingContainer = null;
				}

				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// downX and downY are reset at the end of each move, so x is the step since the
			// previous move, not since the down.
			float x = downX - event.getRawX();
			float y = downY - event.getRawY();
			if ((Math.abs(y) < Math.abs(x))
					&& Math.abs(x) > ViewConfiguration.get(getContext())
							.getScaledTouchSlop()) {
				getParent().requestDisallowInterceptTouchEvent(true);
				requestDisallowInterceptTouchEvent(true);

				// Scrolls only while within the 0 to open-distance range; the checks below clamp
				// overshoot back to closed or animate to fully open.
				if (getScrollX() > -1 && getScrollX()<mRightWidht - dimension + 1) {
					scrollBy((int) x, 0);
				}
				if (getScrollX() <= 0) {
					scrollTo(0, 0);
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setVisibility(INVISIBLE);
					}
					sildingContainer = null;
				} else if (getScrollX() > mRightWidht - dimension) {
					smoothMove((int) (mRightWidht - dimension));
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setVisibility(VISIBLE);
					}
					sildingContainer = this;
				} else {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setVisibility(VISIBLE);
					}
					sildingContainer = this;
				}
				isMove = true;
			} else if (Math.abs(y) > ViewConfiguration.get(getContext())
					.getScaledTouchSlop()) {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			downX = event.getRawX();
			downY = event.getRawY();
			break;
		default:
			break;
		}
		// After a drag, children get a CANCEL copy of the release instead, so no child click
		// fires, and the flags reset for the next gesture.
		if (isUp && isMove) {
			dispatchTouchEvent = true;
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(cancel);
			cancel.recycle();
			isUp = false;
			isMove = false;
		} else {
			dispatchTouchEvent = super.dispatchTouchEvent(event);
		}
		return dispatchTouchEvent;
	}

	/**
	 * Animates scrollX from its current value to x over 300 ms; the overshoot interpolator passes
	 * the target briefly before settling.
	 */
	public void smoothMove(int x) {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(getScrollX(), x);
		valueAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						scrollTo((Integer) animation.getAnimatedValue(), 0);
					}
				});
		valueAnimator.setInterpolator(new OvershootInterpolator());
		valueAnimator.setDuration(300).start();

	}

	/**
	 * Hides the action views without changing the scroll position.
	 */
	public void smoothDismiss() {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setVisibility(INVISIBLE);
		}
	}
}
