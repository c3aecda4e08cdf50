/*
 * Applies theme colours and drawables to list widgets, based on the index from
 * CommonUtils.getThemeIndex. Each method reads the index once and switches on cases 1 to 5 plus a
 * default; case 5 and the default set the same resources. The first overload sets a price colour
 * and an add-to-cart button background, the second a price colour and a sort icon, and the third
 * only the price colour. getThemeIds sets a button background. Nothing is returned; the passed
 * views are changed in place.
 */
package com.jh.goodslisttemplate.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.pelmedor.commonlib.R;

@SuppressLint("NewApi")
public class TextFontUtils {

	@SuppressLint("ResourceAsColor")
	public static void getThemeId(Context context, TextView price, ImageView imgBtn) {
		// Any index outside 1 to 5, including zero or a negative value, takes the default branch.
		int themeIndex = CommonUtils.getThemeIndex(context);
		// 1：红色主题 2：绿色主题 3：蓝色主题
		switch (themeIndex) {
		case 1:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_fontcolor_red));
			imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_btn_add_cart1));
			break;
		// Theme 2 pairs the green text colour with the green add-to-cart drawable, as theme 3 does
		// with blue.
		case 2:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_green));
			imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_btn_add_cart_green));
			break;
		// 蓝色主题
		case 3:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_blue));
			imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_btn_add_cart_blue));
			break;
		// Case 4 reuses case 1's colour and button. Both use text_fontcolor_red, a different
		// resource from the text_font_color_red used by case 5 and the default.
		case 4:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_fontcolor_red));
			imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_btn_add_cart1));
			break;
		case 5:
			// 红色主题
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_red));
			imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_btn_add_cart));
			break;
		default:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_red));
			imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_btn_add_cart));
			break;
		}

	}

	/**
	 * Uses the same colour choice as the first overload, but the image shows a sort direction.
	 * isorder true gives template_price_asc and false gives template_price_desc, whatever the
	 * theme, so only the text colour depends on the index.
	 */
	@SuppressLint("ResourceAsColor")
	public static void getThemeId(Context context, TextView price, ImageView imgBtn, boolean isorder) {
		int themeIndex = CommonUtils.getThemeIndex(context);
		// 1：红色主题 2：绿色主题 3：蓝色主题
		switch (themeIndex) {
		case 1:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_fontcolor_red));
			if (isorder) {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_asc));
			} else {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_desc));
			}
			break;
		case 2:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_green));
			if (isorder) {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_asc));
			} else {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_desc));
			}
			break;
		case 3:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_blue));
			if (isorder) {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_asc));
			} else {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_desc));
			}
			break;
		case 4:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_fontcolor_red));
			if (isorder) {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_asc));
			} else {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_desc));
			}
			break;
		case 5:
			// 红色主题
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_red));
			// Only the colour line differs between the cases; the isorder choice is the same in
			// each.
			if (isorder) {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_asc));
			} else {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_desc));
			}
			break;
		default:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_red));
			if (isorder) {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_asc));
			} else {
				imgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.template_price_desc));
			}

			break;
		}

	}

	/**
	 * Sets only the price colour, using the same mapping as the other overloads; for example,
	 * index 2 gives text_font_color_green, and index 7 falls to text_font_color_red.
	 */
	@SuppressLint("ResourceAsColor")
	public static void getThemeId(Context context, TextView price) {
		int themeIndex = CommonUtils.getThemeIndex(context);
		// 1：红色主题 2：绿色主题 3：蓝色主题
		switch (themeIndex) {
		case 1:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_fontcolor_red));
			break;
		case 2:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_green));
			break;
		// 蓝色主题
		case 3:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_blue));
			break;
		case 4:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_fontcolor_red));
			break;
		case 5:
			// 红色主题
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_red));
			break;
		default:
			price.setTextColor(context.getResources().getColorStateList(R.color.text_font_color_red));
			break;
		}

	}

	/**
	 * Sets a buy button background from the theme rather than a text colour. Unlike the other
	 * methods, index 4 gets its own black selector instead of reusing the red drawable of index 1.
	 */
	public static void getThemeIds(Context context, Button price) {
		int themeIndex = CommonUtils.getThemeIndex(context);
		// 1：红色主题 2：绿色主题 3：蓝色主题
		switch (themeIndex) {
		case 1:
			price.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.qgp_goodsdetail_buy_selectorred));
			break;
		case 2:
			price.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.qgp_goodsdetail_buy_selectorgreen));
			break;
		// 蓝色主题
		case 3:
			price.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.qgp_goodsdetail_buy_selectorblue));
			break;
		case 4:
			price.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.qgp_goodsdetail_buy_selectorblack));
			break;
		case 5:
			// 红色主题
			price.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.qgp_goodsdetail_buy_selector));
			break;
		default:
			price.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.qgp_goodsdetail_buy_selector));
			break;
		}

	}

}
