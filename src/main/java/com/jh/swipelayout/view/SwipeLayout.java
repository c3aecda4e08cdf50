package com.jh.swipelayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose top child (the last one, the surface) slides left to show the child under it (the
 * first one, for example a delete button) at the right edge. A drag past half of the bottom view's
 * width opens it on release, a shorter one closes it again.
 */
public class SwipeLayout extends FrameLayout {
	private final int touchSlop;
	private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
	private float downX, downY, startTranslation;
	private boolean dragging, open;

	public interface SwipeListener {
		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	public void removeSwipeListener(SwipeListener listener) {
		listeners.remove(listener);
	}

	public boolean isOpen() {
		return open;
	}

	private View getSurfaceView() {
		return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
	}

	private int getDragRange() {
		return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
	}

	public void open() {
		settle(true);
	}

	public void close() {
		settle(false);
	}

	private void settle(boolean toOpen) {
		View surface = getSurfaceView();
		if (surface != null) {
			surface.setTranslationX(toOpen ? -getDragRange() : 0);
		}
		if (open != toOpen) {
			open = toOpen;
			for (SwipeListener listener : new ArrayList<SwipeListener>(listeners)) {
				if (toOpen) {
					listener.onOpen(this);
				} else {
					listener.onClose(this);
				}
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			startTranslation = getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
			float dx = Math.abs(ev.getX() - downX);
			dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
			if (dragging) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View surface = getSurfaceView();
		if (surface == null || getDragRange() == 0) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onInterceptTouchEvent(ev);
				return true;
			case MotionEvent.ACTION_MOVE:
				float x = startTranslation + ev.getX() - downX;
				surface.setTranslationX(Math.max(-getDragRange(), Math.min(0, x)));
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				settle(-surface.getTranslationX() > getDragRange() / 2f);
				dragging = false;
				return true;
		}
		return super.onTouchEvent(ev);
	}
}
