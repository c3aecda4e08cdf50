/*
 * Builds and runs property animations on views. startArrayAnim plays a group of animators together
 * with one shared duration and an optional listener. The alpha and translation helpers only create
 * animators and leave them unstarted, so callers start them or pass them to startArrayAnim.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimationUtil {
	/**
	 * 要执行的动画，监听,动画的时长
	 * 
	 * @param animators
	 * @param listener
	 * @param time
	 */
	public static void startArrayAnim(Animator[] animators,
			Animator.AnimatorListener listener, int time) {
		// setDuration on the set applies to every child, so each animator in the array runs for
		// time milliseconds.
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		set.setDuration(time);
		if (listener != null) {
			set.addListener(listener);
		}
		set.start();

	}
	 public static ObjectAnimator startAlphaAnima(View view,float alpha1,float alpha2){
	    	// Returns null when the view is null or already has a view animation; in that case the
	    	// animation is cancelled and cleared instead, so callers must check for null.
	    	ObjectAnimator animator = null;
	    	if (view!=null) {
				if (view.getAnimation()!=null) {
					view.getAnimation().cancel();
					view.clearAnimation();
				}else{
					animator = ObjectAnimator.ofFloat(view, "alpha", alpha1,
							alpha2);
				}
			}
	    	return animator;
	    }
	    
	
	 public static void clearAnimation(View view){
			if (view!=null) {
				if (view.getAnimation()!=null) {
					view.getAnimation().cancel();
					view.clearAnimation();
				}
			}
			
		}
	 
	    public static ObjectAnimator startTranlateDownAnimation(View view){
	    	// translationY is in pixels, so the view moves from 1 pixel above to 1 pixel below its
	    	// laid-out position and slows near the end.
	    	float dartX[] = new float[]{-1.0f,1.0f};
	    	ObjectAnimator tranlateAnimator = ObjectAnimator.ofFloat(view, "translationY", dartX);
	    	tranlateAnimator.setInterpolator(new DecelerateInterpolator());
	    	return tranlateAnimator;
	    }
	    public static ObjectAnimator startTranlateUpAnimation(View view){
	    	float dartX[] = new float[]{1.0f,-1.0f};
	    	ObjectAnimator tranlateAnimator = ObjectAnimator.ofFloat(view, "translationY", dartX);
	    	tranlateAnimator.setInterpolator(new DecelerateInterpolator());
	    	return tranlateAnimator;
	    }
}
