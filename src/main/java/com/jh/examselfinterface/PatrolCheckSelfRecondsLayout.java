/*
 * Abstract LinearLayout type that IPatrolSelfManageInterface.getCheckSelfRecordsView returns for
 * the self-check statistics view. It adds no behaviour and forwards all four standard View
 * constructors to LinearLayout, so an implementation can be built in code or inflated from XML.
 */
package com.jh.examselfinterface;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 档口自检统计
 */
public abstract class PatrolCheckSelfRecondsLayout extends LinearLayout {

	public PatrolCheckSelfRecondsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public PatrolCheckSelfRecondsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PatrolCheckSelfRecondsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PatrolCheckSelfRecondsLayout(Context context) {
		super(context);
	}
	
	
}
