/*
 * Text field that fills itself with the device's line number when it is given empty text. setTexts
 * is the entry point, and getNumber reads the number from TelephonyManager.
 */
package com.jh.common.login.view;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 自定义editText，电话号码框自动获取本机电话号码
 */
public class MyPhoneEditText extends EditText {

	public MyPhoneEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTexts(CharSequence text) {
		// Both null and "" count as empty, so either one triggers the device lookup.
		if (TextUtils.isEmpty(text)) {
			text = getNumber();
		}
		setText(text, TextView.BufferType.EDITABLE);
	}

	/**
	 * 获取本机电话号码
	 */
	private String getNumber() {
		TelephonyManager tm = (TelephonyManager) getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber;
		try {
			phoneNumber = tm.getLine1Number();
		} catch (SecurityException e) {
			// Without phone-state permission the lookup throws, and the field gets no number.
			phoneNumber = null;
		}
		if (!TextUtils.isEmpty(phoneNumber)) {
			if (phoneNumber.startsWith("+86")) {
				// Only an exact "+86" prefix is dropped, e.g. "+86123" becomes "123"; other
				// formats pass through unchanged.
				phoneNumber = phoneNumber.substring(3, phoneNumber.length());
			}
		}
		return phoneNumber;

	}

}
