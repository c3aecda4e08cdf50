package com.talrinor.wepay.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the pay keyboard (the view with the given id in the activity) and the soft keyboard. */
public class KeyboardController {
	private final Activity activity;
	private final int keyboardId;

	public KeyboardController(Activity activity, int keyboardId) {
		this.activity = activity;
		this.keyboardId = keyboardId;
	}

	public void hide() {
		View keyboard = activity.findViewById(keyboardId);
		if (keyboard != null) {
			keyboard.setVisibility(View.GONE);
		}
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
