/*
 * Maps a fixed resource key to the drawable or color resource id for the current app theme.
 * getDrawableResId and getColorResId read the theme index from CommonUtils and choose one of four
 * per-theme helpers. Each helper compares the key with two names and returns 0 for any other key,
 * so a result of 0 means no match.
 */
package com.ixririo.videoplay.util;

import android.content.Context;

import com.jh.common.app.util.CommonUtils;
import com.pelmedor.commonlib.R;

/**
 * 换肤工具
 */
public class ThemeUtil {

	/**
	 * Created lazily on the first getInstance call; the class holds no other state, so the
	 * instance only serves as a shared entry point.
	 */
	private static ThemeUtil util=null;
	public static ThemeUtil getInstance(){
		if(util==null){
			util=new ThemeUtil();
		}
		return util;
	}
	
	public int getDrawableResId(Context context,String name){
		int id=0;
		int themeIndex=CommonUtils.getThemeIndex(context);
		// Index 0, index 2 and any unlisted value use the green helper, 1 uses the Read helper, 3
		// uses blue, and both 4 and 5 use black. For example, index 4 with "bt_video_num_checked"
		// yields R.drawable.bt_video_num_checked_black.
		switch (themeIndex) {
		case 0:
			id=getDrawableResIdThemeGreen(context, name);
			break;
		case 1:
			id=getDrawableResIdThemeRead(context, name);
			break;
		case 2:
			id=getDrawableResIdThemeGreen(context, name);
			break;
		case 3:
			id=getDrawableResIdThemeBlue(context, name);
			break;
		case 4:
			id=getDrawableResIdThemeBlack(context, name);
			break;
		case 5:
			id=getDrawableResIdThemeBlack(context, name);
			break;
		default:
			id=getDrawableResIdThemeGreen(context, name);
			break;
		}
		return id;
	}
	
	public int getColorResId(Context context,String name){
		int id=0;
		int themeIndex=CommonUtils.getThemeIndex(context);
		// Uses the same index mapping as getDrawableResId, so a theme always gets its drawables
		// and colors from the same helper family.
		switch (themeIndex) {
		case 0:
			id=getColorResIdThemeGreen(context, name);
			break;
		case 1:
			id=getColorResIdThemeRead(context, name);
			break;
		case 2:
			id=getColorResIdThemeGreen(context, name);
			break;
		case 3:
			id=getColorResIdThemeBlue(context, name);
			break;
		case 4:
			id=getColorResIdThemeBlack(context, name);
			break;
		case 5:
			id=getColorResIdThemeBlack(context, name);
			break;
		default:
			id=getColorResIdThemeGreen(context, name);
			break;
		}
		return id;
	}
	
	/**
	 * 明媚红主题
	 * @param context
	 * @param name
	 * @return
	 */
	private int getDrawableResIdThemeRead(Context context,String name){
		int drawableResId=0;
		// Keys are matched exactly and case-sensitively; a null name throws NullPointerException
		// because equals is called on it.
		if (name.equals("bt_video_num_checked")) {
			drawableResId=R.drawable.bt_video_num_checked_red;
		}else if (name.equals("bt_video_num_selector")) {
			drawableResId=R.drawable.bt_video_num_selector_red;
		}
		return drawableResId;
	}
	
	
	/**
	 * 明媚红主题
	 * @param context
	 * @param name
	 * @return
	 */
	private int getColorResIdThemeRead(Context context,String name){
		int drawableResId=0;
		// Color keys differ from drawable keys: only "bt_video_selector" and "bt_video_color"
		// resolve here, and a drawable key such as "bt_video_num_checked" returns 0.
		if (name.equals("bt_video_selector")) {
			drawableResId=R.color.bt_video_selector_red;
		}else if (name.equals("bt_video_color")) {
			drawableResId=R.color.tab_button_nor_red;
		}
		return drawableResId;
	}

	/**
	 * 魅力黑主题
	 * @param context
	 * @param name
	 * @return
	 */
	private int getDrawableResIdThemeBlack(Context context,String name){
		int drawableResId=0;
		if (name.equals("bt_video_num_checked")) {
			drawableResId=R.drawable.bt_video_num_checked_black;
		}else if (name.equals("bt_video_num_selector")) {
			drawableResId=R.drawable.bt_video_num_selector_black;
		}
		return drawableResId;
	}

	/**
	 * 魅力黑主题
	 * @param context
	 * @param name
	 * @return
	 */
	private int getColorResIdThemeBlack(Context context,String name){
		int drawableResId=0;
		if (name.equals("bt_video_selector")) {
			drawableResId=R.color.bt_video_selector_balck;
		}else if (name.equals("bt_video_color")) {
			// Under the black themes "bt_video_color" resolves to R.color.tab_button_nor_orange,
			// so theme indexes 4 and 5 both get that color.
			drawableResId=R.color.tab_button_nor_orange;
		}
		return drawableResId;
	}
	
	/**
	 * 睿智蓝主题
	 * @param context
	 * @param name
	 * @return
	 */
	private int getDrawableResIdThemeBlue(Context context,String name){
		int drawableResId=0;
		if (name.equals("bt_video_num_checked")) {
			drawableResId=R.drawable.bt_video_num_checked_blue;
		}else if (name.equals("bt_video_num_selector")) {
			drawableResId=R.drawable.bt_video_num_selector_blue;
		}
		return drawableResId;
	}


	/**
	 * 睿智蓝主题
	 * @param context
	 * @param name
	 * @return
	 */
	private int getColorResIdThemeBlue(Context context,String name){
		int drawableResId=0;
		if (name.equals("bt_video_selector")) {
			drawableResId=R.color.bt_video_selector_blue;
		}else if (name.equals("bt_video_color")) {
			drawableResId=R.color.tab_button_nor_blue;
		}
		return drawableResId;
	}
	
	/**
	 * 清新绿主题
	 * @param context
	 * @param name
	 * @return
	 */
	private int getDrawableResIdThemeGreen(Context context,String name){
		int drawableResId=0;
		if (name.equals("bt_video_num_checked")) {
			drawableResId=R.drawable.bt_video_num_checked_green;
		}else if (name.equals("bt_video_num_selector")) {
			drawableResId=R.drawable.bt_video_num_selector_green;
		}
		return drawableResId;
	}

	/**
	 * 清新绿主题
	 * @param context
	 * @param name
	 * @return
	 */
	private int getColorResIdThemeGreen(Context context,String name){
		int drawableResId=0;
		if (name.equals("bt_video_selector")) {
			drawableResId=R.color.bt_video_selector_green;
		}else if (name.equals("bt_video_color")) {
			// The green helper also serves the default branch, so an unknown theme index with
			// "bt_video_color" yields R.color.tab_button_nor.
			drawableResId=R.color.tab_button_nor;
		}
		return drawableResId;
	}


}
