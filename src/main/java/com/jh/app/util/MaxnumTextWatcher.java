package com.jh.app.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an edit box to at most maxnum characters: what is typed beyond is cut off, and a toast
 * says so.
 */
public class MaxnumTextWatcher implements TextWatcher {
	private final int maxnum;
	private final Context context;

	public MaxnumTextWatcher(int maxnum, Context context) {
		this.maxnum = maxnum;
		this.context = context;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxnum) {
			s.delete(maxnum, s.length());
			BaseToastV.getInstance(context).showToastShort("最多输入" + maxnum + "个字");
		}
	}
}
