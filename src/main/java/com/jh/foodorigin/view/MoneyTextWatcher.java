package com.jh.foodorigin.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount typed into a field to two decimals ("." alone becomes "0."), and tells the
 * listener, if any, after each change.
 */
public class MoneyTextWatcher implements TextWatcher {

	public interface TextChangeListener {
		void textChangeed();
	}

	private EditText editText;
	private TextChangeListener listener;

	public MoneyTextWatcher(EditText editText, TextChangeListener listener) {
		this.editText = editText;
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String fixed = text;
		if (fixed.startsWith(".")) {
			fixed = "0" + fixed;
		}
		int dot = fixed.indexOf('.');
		if (dot >= 0 && fixed.length() - dot - 1 > 2) {
			fixed = fixed.substring(0, dot + 3);
		}
		if (!fixed.equals(text)) {
			editText.setText(fixed);
			editText.setSelection(fixed.length());
			return;
		}
		if (listener != null) {
			listener.textChangeed();
		}
	}
}
