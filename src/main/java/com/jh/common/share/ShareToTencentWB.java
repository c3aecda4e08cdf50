package com.jh.common.share;

import android.content.Context;

/**
 * Shares text to Tencent Weibo through the system share intent.
 */
public class ShareToTencentWB {

	public static void doShareToTencentWB(String title, String content, Context context) {
		ShareUtil.initShareIntent(context, "com.tencent.WBlog", title, content);
	}
}
