/*
 * Maps a logical icon name to a drawable resource id for the current theme. The public lookups
 * read the theme index from CommonUtils on each call and hand off to one helper per theme. Each
 * drawable helper compares the name against a fixed set of nine strings and returns the matching
 * R.drawable id, or 0 when none match. Colour lookups pick a helper in the same way.
 */
package com.ixririo.mystorys.util;

import android.content.Context;

import com.jh.common.app.util.CommonUtils;
import com.pelmedor.commonlib.R;

/**
 * 换肤类:根据不同的主题,加载不同的icon: 本地 远程 谁说的 我的收藏  我的下载 待审核 最新播放 我的添加 购买的故事
 * 
 */
public class ThemeUtil {
	/**
	 * Created on the first getInstance call and shared after that; the class holds no other state.
	 */
	private static ThemeUtil util;
	
	public static ThemeUtil getInstance(){
			if(util == null){
				util = new ThemeUtil();
			}
		return util;		
	}
	
	/**
	 * The theme index is read on every call, so a theme change shows up on the next lookup without
	 * resetting anything.
	 */
	public int getDrawableResId(Context context, String drawableName) {
		int themeIndex = CommonUtils.getThemeIndex(context);
		int resId = 0;
		// Index 1 uses the red set, 2 the green set, 3 the blue set and 4 the black set; for
		// example, index 3 with "icon_local" gives R.drawable.icon_local_blue.
		switch (themeIndex) {
		case 1:
			resId = getDrawableResIdThemeRead(context, drawableName);
			break;
		case 2:
			resId = getDrawableResIdThemeGreen(context, drawableName);
			break;
		case 3:
			resId = getDrawableResIdThemeBlue(context, drawableName);
			break;
		case 4:
			resId = getDrawableResIdThemeBlack(context, drawableName);
			break;
		// Any other index, such as 0 or 7, falls back to the green set, so index 7 with
		// "icon_local" gives R.drawable.icon_local.
		default:
			resId = getDrawableResIdThemeGreen(context, drawableName);
			break;
		}
		return resId;
	}
	
	/**
	 * Selects the colour helper by theme index with the same cases and green fallback as
	 * getDrawableResId.
	 */
	public int getColorResId(Context context, String colorName) {
		int themeIndex = CommonUtils.getThemeIndex(context);
		int resId = 0;
		switch (themeIndex) {
		case 1:
			resId = getColorResIdThemeRead(context, colorName);
			break;
		case 2:
			resId = getColorResIdThemeGreen(context, colorName);
			break;
		case 3:
			resId = getColorResIdThemeBlue(context, colorName);
			break;
		case 4:
			resId = getColorResIdThemeBlack(context, colorName);
			break;
		default:
			resId = getColorResIdThemeGreen(context, colorName);
			break;
		}
		return resId;
	}
	
	/**
	 * Theme 1 set; names are compared with case-sensitive equals, so a null drawableName throws
	 * NullPointerException and any name outside the nine known ones returns 0.
	 */
	private int getDrawableResIdThemeRead(Context context, String drawableName) {
		int resId = 0;
		if (drawableName.equals("icon_local")) {
			resId = R.drawable.icon_local_red;
		} else if (drawableName.equals("icon_remote")) {
			resId = R.drawable.icon_remote_red;
		} else if (drawableName.equals("icon_my_speak")) {
			resId = R.drawable.icon_my_speak2_red;
		} else if (drawableName.equals("icon_my_collect")) {
			resId = R.drawable.icon_my_collect2_red;
		} else if (drawableName.equals("icon_my_dowload")) {
			resId = R.drawable.icon_my_dowload2_red;
		} else if (drawableName.equals("icon_my_audit")) {
			resId = R.drawable.icon_my_audit2_red;
		} else if (drawableName.equals("icon_my_newplay")) {
			resId = R.drawable.icon_my_newplay2_red;
		} else if (drawableName.equals("icon_my_add")) {
			resId = R.drawable.icon_my_add2_red;
		} else if (drawableName.equals("icon_mybuystory_normal")) {
			resId = R.drawable.icon_mybuysoty_normal_red;
		}
		return resId;
	}
	private int getColorResIdThemeRead(Context context, String resName) {
		return 0;
	}
	
	
	
	/**
	 * Theme 4 set; eight icons map to orange-suffixed resources and the buy-story icon maps to a
	 * black-suffixed one.
	 */
	private int getDrawableResIdThemeBlack(Context context, String drawableName) {
		int resId = 0;
		if (drawableName.equals("icon_local")) {
			resId = R.drawable.icon_local_orange;
		} else if (drawableName.equals("icon_remote")) {
			resId = R.drawable.icon_remote_orange;
		} else if (drawableName.equals("icon_my_speak")) {
			resId = R.drawable.icon_my_speak2_orange;
		} else if (drawableName.equals("icon_my_collect")) {
			resId = R.drawable.icon_my_collect2_orange;
		} else if (drawableName.equals("icon_my_dowload")) {
			resId = R.drawable.icon_my_dowload2_orange;
		} else if (drawableName.equals("icon_my_audit")) {
			resId = R.drawable.icon_my_audit2_orange;
		} else if (drawableName.equals("icon_my_newplay")) {
			resId = R.drawable.icon_my_newplay2_orange;
		} else if (drawableName.equals("icon_my_add")) {
			resId = R.drawable.icon_my_add2_orange;
		} else if (drawableName.equals("icon_mybuystory_normal")) {
			resId = R.drawable.icon_mybuystory_normal_black;
		}
		return resId;
	}
	private int getColorResIdThemeBlack(Context context, String resName) {
		return 0;
	}
	
	
	
	/**
	 * Theme 3 set; every known name maps to a blue-suffixed resource, and unknown names return 0.
	 */
	private int getDrawableResIdThemeBlue(Context context, String drawableName) {
		int resId = 0;
		if (drawableName.equals("icon_local")) {
			resId = R.drawable.icon_local_blue;
		} else if (drawableName.equals("icon_remote")) {
			resId = R.drawable.icon_remote_blue;
		} else if (drawableName.equals("icon_my_speak")) {
			resId = R.drawable.icon_my_speak2_blue;
		} else if (drawableName.equals("icon_my_collect")) {
			resId = R.drawable.icon_my_collect2_blue;
		} else if (drawableName.equals("icon_my_dowload")) {
			resId = R.drawable.icon_my_dowload2_blue;
		} else if (drawableName.equals("icon_my_audit")) {
			resId = R.drawable.icon_my_audit2_blue;
		} else if (drawableName.equals("icon_my_newplay")) {
			resId = R.drawable.icon_my_newplay2_blue;
		} else if (drawableName.equals("icon_my_add")) {
			resId = R.drawable.icon_my_add2_blue;
		} else if (drawableName.equals("icon_mybuystory_normal")) {
			resId = R.drawable.icon_mybuystory_normal_blue;
		}
		return resId;
	}
	private int getColorResIdThemeBlue(Context context, String resName) {
		return 0;
	}
	
	
	
	/**
	 * Green set, used for theme 2 and as the fallback for every unlisted index; most names map to
	 * unsuffixed resources, and unknown names return 0.
	 */
	private int getDrawableResIdThemeGreen(Context context, String drawableName) {
		int resId = 0;
		if (drawableName.equals("icon_local")) {
			resId = R.drawable.icon_local;
		} else if (drawableName.equals("icon_remote")) {
			resId = R.drawable.icon_remote;
		} else if (drawableName.equals("icon_my_speak")) {
			resId = R.drawable.icon_my_speak2;
		} else if (drawableName.equals("icon_my_collect")) {
			resId = R.drawable.icon_my_collect2;
		} else if (drawableName.equals("icon_my_dowload")) {
			resId = R.drawable.icon_my_dowload2;
		} else if (drawableName.equals("icon_my_audit")) {
			resId = R.drawable.icon_my_audit2;
		} else if (drawableName.equals("icon_my_newplay")) {
			resId = R.drawable.icon_my_newplay2;
		} else if (drawableName.equals("icon_my_add")) {
			resId = R.drawable.icon_my_add2;
		} else if (drawableName.equals("icon_mybuystory_normal")) {
			resId = R.drawable.icon_mybuysoty_norma_greenl;
		}
		return resId;
	}
	private int getColorResIdThemeGreen(Context context, String resName) {
		return 0;
	}

}
