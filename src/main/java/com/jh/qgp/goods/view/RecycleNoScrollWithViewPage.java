/*
 * A RecyclerView that, before handling each touch event, finds its nearest ViewPager ancestor and
 * asks it not to intercept, so swipes inside the list stay with the list instead of turning pages.
 */
package com.jh.qgp.goods.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class RecycleNoScrollWithViewPage extends RecyclerView{

    //滑动临界值
    int move_x;
    int move_y;
    /**
     * Set from the system touch slop only in the single-argument constructor; the two XML
     * constructors leave it at 0.
     */
    private int mTouchSlop;

    public RecycleNoScrollWithViewPage(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public RecycleNoScrollWithViewPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecycleNoScrollWithViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Find the enclosing ViewPager and stop it from intercepting touches
        ViewParent viewParent = this;
        // Walks up one parent at a time until a ViewPager is reached, so this view expects a
        // ViewPager among its ancestors.
        do {
            viewParent = viewParent.getParent();
        } while (!(viewParent instanceof ViewPager));

        // Requested again on every event, because a ViewGroup clears this disallow flag when a new
        // gesture starts with ACTION_DOWN.
        viewParent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);

    }
}
