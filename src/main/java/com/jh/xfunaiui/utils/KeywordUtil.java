package com.jh.xfunaiui.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 关键词高亮
 */
public class KeywordUtil {

	/**
	 * text 中每处 keyword 显示为 color 色
	 */
	public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
		SpannableString spannable = new SpannableString(text);
		if (keyword == null || keyword.length() == 0) {
			return spannable;
		}
		int index = text.indexOf(keyword);
		while (index >= 0) {
			spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			index = text.indexOf(keyword, index + keyword.length());
		}
		return spannable;
	}
}
