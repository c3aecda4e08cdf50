package com.jh.qgp.shoppingcart.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The count of goods to buy: digits only.
 */
public class GoodsNumEditText extends EditText {

	public GoodsNumEditText(Context context) {
		this(context, null);
	}

	public GoodsNumEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER);
	}
}
