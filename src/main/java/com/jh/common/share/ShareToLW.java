package com.jh.common.share;

import android.content.Context;

/**
 * Shares text to Laiwang through the system share intent.
 */
public class ShareToLW {

	public static void doShareToLW(String title, String content, Context context) {
		ShareUtil.initShareIntent(context, "com.alibaba.android.babylon", title, content);
	}
}
