package com.talrinor.wepay.widget;

import android.content.Context;
import android.widget.EditText;

public class CPInput extends EditText {
	public CPInput(Context context) {
		super(context);
		setSingleLine(true);
	}

	/** Marks the input as wrong with the message (null clears the mark). */
	public void setErrorTip(String msg) {
		setError(msg);
	}

	public void showTip(String msg) {
		TipToast.make(msg, this).show();
	}
}
