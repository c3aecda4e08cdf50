/*
 * Runs short view animations: flipping an arrow icon between up and down, and sliding a view
 * vertically while showing or hiding it.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class PatrolViewUtils {
	private PatrolViewUtils(){

	}
	/**
	 * 根据参数选择是上箭头还是下箭头
	 * @param iv 箭头的ImageView
	 * @param isUp 需要的是上箭头，就返回true
	 */
	public static void rotateArrow(ImageView iv, boolean isUp){
		// Pivot is the view's centre; before layout, width and height are 0 and the arrow turns
		// around its top-left corner.
		float pivotX = iv.getWidth() / 2F;
		float pivotY = iv.getHeight() / 2F;
		//需要向上转
		float fromDegrees = 0f;
		float toDegrees = 180f;

		if (!isUp){
			//需要向下转
			fromDegrees = 180f;
			toDegrees = 360f;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
		animation.setDuration(100);
		//保持旋转后的效果
		animation.setFillAfter(true);
		iv.startAnimation(animation);
	}

	public static void showAnim(View view){
		// X stays fixed while Y moves from 0 to the current translationY; visibility is set right
		// after the animation starts, not when it ends.
		TranslateAnimation showAnim = new TranslateAnimation(view.getTranslationX(),view.getTranslationX(),0,view.getTranslationY());
		showAnim.setDuration(200);
		view.startAnimation(showAnim);
		view.setVisibility(View.VISIBLE);
	}

	public static void hideAnim(View view){
		TranslateAnimation showAnim = new TranslateAnimation(view.getTranslationX(),view.getTranslationX(),view.getTranslationY(),0);
		showAnim.setDuration(500);
		view.startAnimation(showAnim);
		view.setVisibility(View.GONE);
	}
}
