package com.talrinor.wepay.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.LinearLayout;

/** Input of the six-digit pay password. */
public class CPPayCodeView extends LinearLayout {
	private final CPInput input;

	public CPPayCodeView(Context context, String hint) {
		super(context);
		input = new CPInput(context);
		input.setHint(hint);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public CPInput getPayCodeEdit() {
		return input;
	}

	public String getPayCode() {
		return input.getText().toString();
	}
}
