package com.jh.news.news.db;

import android.content.Context;

/**
 * 新闻正文的字号：1 小，2 标准（默认），3 大
 */
public class SetFontHelper {
	private static final String PREFS = "news_font";
	private static final String KEY = "font";

	public static int getFont(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, 2);
	}

	public static void setFont(Context context, int font) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, font).commit();
	}
}
