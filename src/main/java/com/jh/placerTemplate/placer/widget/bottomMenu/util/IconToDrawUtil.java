package com.jh.placerTemplate.placer.widget.bottomMenu.util;

import android.content.Context;

import com.jh.common.app.util.CommonUtils;

/**
 * Maps a menu item's numbered icon ("11.png") to its bundled drawable for the current theme.
 */
public class IconToDrawUtil {
	private static final int[] FLAGS = {11, 12, 13, 14, 16, 23, 24, 25, 26};
	private static final String[] NAMES = {"home", "revelations", "gold", "more", "meun_mine", "square",
			"meun_search", "meun_lxr", "meun_qjl"};
	private static final String[] THEMES = {"", "_green", "_blue", "_gray"};
	private static final String[] ICON_THEMES = {"_hong", "_lv", "_lan", "_hui"};

	/**
	 * Returns 0 when the name is not "number.png" or no drawable has the resulting name.
	 */
	public static int getDrawResId(Context context, String iconum) {
		int flag;
		try {
			flag = Integer.parseInt(iconum.substring(0, iconum.indexOf(".png")));
		} catch (Exception e) {
			return 0;
		}
		int theme = CommonUtils.getThemeIndex(context) - 1;
		if (theme < 0 || theme > 3) {
			theme = 0;
		}
		String name = "icon" + flag + ICON_THEMES[theme] + "_selector";
		for (int i = 0; i < FLAGS.length; i++) {
			if (FLAGS[i] == flag) {
				name = NAMES[i] + THEMES[theme] + "_selector";
			}
		}
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
