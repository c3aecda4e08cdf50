package com.jh.editshare.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Rich text shown read-only: the page can't be edited and takes no touches, so taps reach the view
 * that holds it.
 */
public class DisableClickRichEditor extends RichEditor {

	public DisableClickRichEditor(Context context) {
		this(context, null);
	}

	public DisableClickRichEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputEnabled(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
