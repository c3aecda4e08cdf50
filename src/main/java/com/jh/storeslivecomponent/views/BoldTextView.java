/*
 * A TextView whose three constructors each end by switching the typeface to the default bold face,
 * so both layout-inflated and code-built instances render bold text without extra setup.
 */
package com.jh.storeslivecomponent.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/***
 * 加粗TextView
 */
public class BoldTextView extends TextView {

	public BoldTextView(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle);
		setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	}

	public BoldTextView(Context context, AttributeSet attrs) { 
		super(context, attrs);
		setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	}

	public BoldTextView(Context context) {
		super(context);
		setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	}
	
   

}
