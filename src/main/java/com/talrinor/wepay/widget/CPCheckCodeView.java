package com.talrinor.wepay.widget;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** Input of the sms check code with a button that sends the code again. */
public class CPCheckCodeView extends LinearLayout {
	private final CPInput input;
	private final Button sendButton;

	public CPCheckCodeView(Context context, String hint, String sendText) {
		super(context);
		input = new CPInput(context);
		input.setHint(hint);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		sendButton = new Button(context);
		sendButton.setText(sendText);
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(sendButton);
	}

	public void setSendClickListener(View.OnClickListener listener) {
		sendButton.setOnClickListener(listener);
	}

	public CPInput getCheckCodeEdit() {
		return input;
	}

	public String getCheckCode() {
		return input.getText().toString().trim();
	}
}
