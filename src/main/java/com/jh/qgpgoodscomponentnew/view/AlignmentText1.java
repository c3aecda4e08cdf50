/*
 * A single-line variant of AlignmentText2: the constructor fixes the line count to one, and
 * setLines just passes the value up.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.view.AlignmentText2;

public class AlignmentText1 extends AlignmentText2 {

	public AlignmentText1(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLines(1);
	}

	@Override
	public void setLines(int line) {
		super.setLines(line);
	}
}
