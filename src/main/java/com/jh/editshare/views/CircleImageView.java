package com.jh.editshare.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar of the edit share views; the drawing is the personal component's CircleImageView.
 */
public class CircleImageView extends com.jh.jhpersonal.view.CircleImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
