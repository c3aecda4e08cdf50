package com.talrinor.wepay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CPAmountTextView extends TextView {
	public CPAmountTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAmount(String amount) {
		setText("\u00a5" + amount);
	}
}
