package com.elnodor.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the current one in the middle with two on each side. Dragging by one
 * item's height moves to the next or previous item and tells the changing listeners.
 */
public class WheelView extends LinearLayout {
    private static final int SIDE_ITEMS = 2;
    private WheelViewAdapter adapter;
    private int currentItem;
    private float lastY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        buildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        buildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private void buildItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = currentItem - SIDE_ITEMS; i <= currentItem + SIDE_ITEMS; i++) {
            addView(i >= 0 && i < adapter.getItemsCount() ? adapter.getItem(i, null, this)
                    : adapter.getEmptyItem(null, this));
            getChildAt(getChildCount() - 1).setAlpha(i == currentItem ? 1f : 0.4f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            int itemHeight = Math.max(getChildAt(0).getHeight(), 1);
            float dy = event.getY() - lastY;
            if (Math.abs(dy) >= itemHeight) {
                lastY = event.getY();
                setCurrentItem(currentItem + (dy < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
