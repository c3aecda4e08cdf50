/*
 * Plays short view animations: a half turn of an arrow image, and a vertical slide paired with a
 * visibility change.
 */
package com.jh.business.util;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 界面效果工具类
 */
public class PatrolViewUtils {
    private PatrolViewUtils() {
    }

    public static void rotateArrow(ImageView imageView, boolean isVisible) {

        // Pivot at the image centre; before layout the width and height are 0, which would pivot
        // at the top-left corner.
        float pivotX = imageView.getWidth() / 2f;
        float pivotY = imageView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        // Showing turns 0 to 180 and hiding turns 180 to 360, so both turns run the same direction
        // and the second ends where the first began. setFillAfter keeps the end angle after the
        // 100 ms run.
        if (isVisible) {
            fromDegrees = 0f;
            toDegrees = 180f;
        } else {
            fromDegrees = 180f;
            toDegrees = 360f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }
    public static void showAnim(View view) {
        // X stays at the current translationX and Y runs from 0 to translationY, so a view whose
        // translationY is 0 does not move.
        TranslateAnimation showAnim = new TranslateAnimation(view.getTranslationX(), view.getTranslationX(), 0f, view.getTranslationY());
        showAnim.setDuration(200);
        view.startAnimation(showAnim);
        view.setVisibility(View.VISIBLE);
    }

    public static void hideAnim(View view) {
        TranslateAnimation hideAnim = new TranslateAnimation(view.getTranslationX(), view.getTranslationX(), view.getTranslationY(), 0f);
        hideAnim.setDuration(500);
        view.startAnimation(hideAnim);
        // Visibility changes right after the animation starts, not when it ends.
        view.setVisibility(View.GONE);
    }

}
