package com.jh.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jh.device.utils.FontsUtils;

/**
 * 用 DIN 字体显示数值的文本
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		this(context, null);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (!isInEditMode()) {
			setTypeface(FontsUtils.setFont(context));
		}
	}
}
