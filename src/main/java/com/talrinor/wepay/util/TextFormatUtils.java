package com.talrinor.wepay.util;

import android.text.Html;

public final class TextFormatUtils {
	/** Text that may hold simple html markup, as styled text. */
	public static CharSequence format(String text) {
		return text == null ? "" : Html.fromHtml(text);
	}
}
