package com.jh.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the start page's ads.
 */
public class AdvertisetiseAnimationFactory {

	/** Moves a view from (fromX, fromY) to (toX, toY), in pixels, after startOffset ms. */
	public static Animation createTranslateAnimation(long duration, long startOffset, float fromX, float toX,
			float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(duration);
		animation.setStartOffset(startOffset);
		return animation;
	}
}
