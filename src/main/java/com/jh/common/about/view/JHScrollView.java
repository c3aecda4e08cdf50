/*
 * A ScrollView that reports each scroll position change to one optional listener.
 */
package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class JHScrollView extends ScrollView {
	private ScrollListener mScrollListener;

	public JHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public JHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JHScrollView(Context context) {
		super(context);
	}
	
	
	@Override
    protected void onScrollChanged(int currentx, int currenty, int oldx, int oldy) {
        super.onScrollChanged(currentx, currenty, oldx, oldy);
        // With no listener set, scrolling works as in a plain ScrollView; the listener receives
        // the new and the old x and y offsets.
        if (mScrollListener != null) {
        	mScrollListener.scrollOritention(currentx, currenty, oldx, oldy);
        }
    }
	
	public void setScrollListener(ScrollListener mScrollListener){
		this.mScrollListener = mScrollListener;
	}
	
	public interface ScrollListener {
		void scrollOritention(int l, int t, int oldl, int oldt);
	}
	
}
