/*
 * A TextView whose constructors all turn on the paint's fake-bold flag, so its text is drawn with
 * a synthetic bold stroke without needing a bold typeface.
 */
package com.ixririo.audioplay.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class FakeBoldText extends TextView{

	public FakeBoldText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public FakeBoldText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public FakeBoldText(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		TextPaint paint = this.getPaint();
		paint.setFakeBoldText(true);
	}

}
