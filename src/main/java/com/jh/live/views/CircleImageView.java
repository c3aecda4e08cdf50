package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar of the live lists; the drawing is the personal component's CircleImageView.
 */
public class CircleImageView extends com.jh.jhpersonal.view.CircleImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
