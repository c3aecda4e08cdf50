package com.jh.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class ViewUtils {

	/** Shows the hint at the given size in sp, leaving the size of typed text as it is. */
	public static void setEditTextHintFont(EditText editText, CharSequence hint, int sizeSp) {
		if (hint == null) {
			return;
		}
		SpannableString text = new SpannableString(hint);
		text.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.setHint(text);
	}

	/** Screen width in pixels. */
	public static int getScreenWidth(android.content.Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Screen height in pixels. */
	public static int getScreenHeight(android.content.Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Whether the view's top-left corner is on the screen, above the bottom bottomHeight pixels. */
	public static boolean isViewInScreen(android.view.View view, int bottomHeight) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location[0] >= 0 && location[0] < getScreenWidth(view.getContext())
				&& location[1] <= getScreenHeight(view.getContext()) - bottomHeight;
	}
}
