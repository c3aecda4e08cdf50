package com.jh.foodorigin.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets a button be dragged inside its parent. A touch that does not move past the touch slop is
 * left to the button's click listener.
 */
public class DragTouchListener implements View.OnTouchListener {

	private final int touchSlop;
	private float downX, downY, startX, startY;
	private boolean dragging;

	public DragTouchListener(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				startX = v.getX();
				startY = v.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = event.getRawX() - downX;
				float dy = event.getRawY() - downY;
				if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
					break;
				}
				dragging = true;
				float x = startX + dx;
				float y = startY + dy;
				if (v.getParent() instanceof ViewGroup) {
					ViewGroup parent = (ViewGroup) v.getParent();
					x = Math.max(0, Math.min(x, parent.getWidth() - v.getWidth()));
					y = Math.max(0, Math.min(y, parent.getHeight() - v.getHeight()));
				}
				v.setX(x);
				v.setY(y);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					return true;
				}
				break;
		}
		return false;
	}
}
