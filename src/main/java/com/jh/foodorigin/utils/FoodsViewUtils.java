package com.jh.foodorigin.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jh.app.util.BaseToastV;

import java.util.List;

/**
 * View helpers of the food origin pages.
 */
public class FoodsViewUtils {

	/** Moves the focus to the given view (the title), so that no input field keeps it. */
	public static void getFocus(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	public static void hideSoftInputFromWindow(EditText editText) {
		if (editText == null) {
			return;
		}
		InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/** Tells the user that a further page brought nothing more. */
	public static void showEmptyListMessage(Context context, List<?> list) {
		if (context != null && (list == null || list.isEmpty())) {
			BaseToastV.getInstance(context.getApplicationContext()).showToastShort("没有更多了");
		}
	}
}
