package com.jh.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose content is cut to a rectangle with round corners; the radius starts at 10dp
 * and setRound(0) gives square corners.
 */
public class RoundLinearLayout extends LinearLayout {
	private final Path mPath = new Path();
	private final RectF mRect = new RectF();
	private float mRound;

	public RoundLinearLayout(Context context) {
		this(context, null);
	}

	public RoundLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRound = 10 * getResources().getDisplayMetrics().density;
		setWillNotDraw(false);
	}

	public void setRound(int round) {
		mRound = round;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mRound <= 0) {
			super.dispatchDraw(canvas);
			return;
		}
		mRect.set(0, 0, getWidth(), getHeight());
		mPath.reset();
		mPath.addRoundRect(mRect, mRound, mRound, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
