package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that can be sized to all its rows, to sit inside a scrolling parent.
 */
public class LiveCommentListView extends ListView {

    public LiveCommentListView(Context context) {
        super(context);
    }

    public LiveCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the height to the sum of the rows and dividers the adapter now gives. */
    public void setListViewHeightBasedOnChildren() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int width = MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, this);
            item.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = total + getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        setLayoutParams(params);
    }
}
