package com.jh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The direction pad image (九宫格): when a touch is lifted, the listener gets the direction of the
 * touch from the centre in degrees (0 up, 90 right, -90 left, ±180 down) and its distance in
 * pixels.
 */
public class CustomImgeView extends ImageView {
	private OnWheelViewMoveListener mListener;

	public interface OnWheelViewMoveListener {
		void onValueChanged(int angle, int distance);
	}

	public CustomImgeView(Context context) {
		super(context);
	}

	public CustomImgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImgeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnWheelViewMoveListener(OnWheelViewMoveListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
			float dx = event.getX() - getWidth() / 2f;
			float dy = event.getY() - getHeight() / 2f;
			int angle = (int) Math.round(Math.toDegrees(Math.atan2(dx, -dy)));
			mListener.onValueChanged(angle, (int) Math.sqrt(dx * dx + dy * dy));
		}
		return true;
	}
}
