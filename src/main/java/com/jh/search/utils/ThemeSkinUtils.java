/*
 * Applies theme-colored resources to views. Each method reads CommonUtils.getThemeIndex and
 * switches on it. Indexes 1 and 4 both pick the red resource, 2 picks green and 3 blue, while 5
 * and any other value pick the unsuffixed default. The methods keep no state, so they can be
 * called in any order and reflect the theme in force at each call.
 */
package com.jh.search.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.pelmedor.commonlib.R;

public class ThemeSkinUtils {
	/**
	 * Sets the text color from a color state list resource, so any state-specific colors in that
	 * resource apply.
	 */
	@SuppressLint("ResourceAsColor")
	public static void getThemeId(Context context, TextView textView) {
		int index =CommonUtils.getThemeIndex(context);
		switch (index) {
		case 1:
			textView.setTextColor(context.getResources().getColorStateList(R.color.text_fontcolor_red));
			break;
		case 2:
			textView.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_green));
			break;
		case 3:
			textView.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_blue));
			break;
		// Index 4 reuses the red resource of index 1.
		case 4:
			textView.setTextColor(context.getResources().getColorStateList(R.color.text_fontcolor_red));
			break;
		case 5:
			textView.setTextColor(context.getResources().getColorStateList(R.color.goods_e4393c));
			break;
		// Any index outside 1 to 5, such as 0, falls here and matches case 5.
		default:
			textView.setTextColor(context.getResources().getColorStateList(R.color.goods_e4393c));
			break;
		}
	}
	
	/**
	 * Uses the same index mapping for the selected drop-item image.
	 */
	public static void getThemeIds(Context context, ImageView imageView) {
		int index =CommonUtils.getThemeIndex(context);
		switch (index) {
		case 1:
			imageView.setImageResource(R.drawable.search_child_drop_item_selected_red);
			break;
		case 2:
			imageView.setImageResource(R.drawable.search_child_drop_item_selected_green);
			break;
		case 3:
			imageView.setImageResource(R.drawable.search_child_drop_item_selected_blue);
			break;
		case 4:
			imageView.setImageResource(R.drawable.search_child_drop_item_selected_red);
			break;
		case 5:
			imageView.setImageResource(R.drawable.search_child_drop_item_selected);
			break;
		default:
			imageView.setImageResource(R.drawable.search_child_drop_item_selected);
			break;
		}
	}
	
	/**
	 * View.setBackground exists from API level 16; the annotation only silences the lint check.
	 */
	@SuppressLint("NewApi")
	public static void setBackground(Context context, TextView textView) {
		int index =CommonUtils.getThemeIndex(context);
		switch (index) {
		case 1:
			// Each case loads the drawable with Resources.getDrawable and replaces the whole
			// background, not just its color.
			textView.setBackground(context.getResources().getDrawable(R.drawable.search_filter_content_selected_item_red));
			break;
		case 2:
			textView.setBackground(context.getResources().getDrawable(R.drawable.search_filter_content_selected_item_green));
			break;
		case 3:
			textView.setBackground(context.getResources().getDrawable(R.drawable.search_filter_content_selected_item_blue));
			break;
		case 4:
			textView.setBackground(context.getResources().getDrawable(R.drawable.search_filter_content_selected_item_red));
			break;
		case 5:
			textView.setBackground(context.getResources().getDrawable(R.drawable.search_filter_content_selected_item));
			break;
		default:
			textView.setBackground(context.getResources().getDrawable(R.drawable.search_filter_content_selected_item));
			break;
		}
	}
	
	/**
	 * Uses the same mapping for the choice-selected icon; case 5 and default share one drawable.
	 */
	@SuppressLint("NewApi")
	public static void setImageResource(Context context, ImageView imageView) {
		int index =CommonUtils.getThemeIndex(context);
		switch (index) {
		case 1:
			imageView.setImageResource(R.drawable.search_choice_selected_red);
			break;
		case 2:
			imageView.setImageResource(R.drawable.search_choice_selected_green);
			break;
		case 3:
			imageView.setImageResource(R.drawable.search_choice_selected_blue);
			break;
		case 4:
			imageView.setImageResource(R.drawable.search_choice_selected_red);
			break;
		case 5:
			imageView.setImageResource(R.drawable.search_choice_selected);
			break;
		default:
			imageView.setImageResource(R.drawable.search_choice_selected);
			break;
		}
	}
}
