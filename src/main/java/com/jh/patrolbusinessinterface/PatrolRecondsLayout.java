/*
 * Abstract LinearLayout base for patrol record layouts that adds no members and passes each of its
 * four constructors straight to LinearLayout, so subclasses can be built in code or inflated from
 * XML.
 */
package com.jh.patrolbusinessinterface;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 *
 * 巡店记录布局
 *
 */
public abstract class PatrolRecondsLayout extends LinearLayout {

	public PatrolRecondsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public PatrolRecondsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    public PatrolRecondsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public PatrolRecondsLayout(Context context) {
		super(context);
	}
}
