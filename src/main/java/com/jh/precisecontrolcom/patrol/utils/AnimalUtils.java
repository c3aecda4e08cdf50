/*
 * Shows and hides Android views with property animations that scale, fade or slide them. Each
 * helper builds an AnimatorSet whose animators run together for times milliseconds and starts it
 * at once. animalV is the view that is scaled or moved, and showV or hiddenV is the view whose
 * visibility changes. Show helpers make their view visible before animating, and hide helpers set
 * GONE only in onAnimationEnd, so the view stays laid out while it fades. Each hide leaves its end
 * values in place, and the matching show starts from those same values, so the two can alternate.
 */
package com.jh.precisecontrolcom.patrol.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimalUtils {
	//显示view的动画
	public static void showViewAnimal(final View animalV,final View showV,int times){
		// Must be visible before the set starts, or its fade-in would run on a view that cannot be
		// seen.
		showV.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet=new AnimatorSet();
        // animalV grows from zero size about its pivot point while both views fade in from fully
        // transparent.
        animatorSet.playTogether(ObjectAnimator.ofFloat(animalV, "scaleX", 0, 1),
        		ObjectAnimator.ofFloat(animalV, "scaleY", 0, 1),
        		ObjectAnimator.ofFloat(showV, "alpha", 0, 1),
        		ObjectAnimator.ofFloat(animalV, "alpha", 0, 1));
        // times is in milliseconds, as in the other helpers.
        animatorSet.setDuration(times * 1).start();//设置动画时间
	}
	//隐藏view动画
	public static void hiddenViewAnimal(final View animalV,final View hiddenV,int times){
		AnimatorSet animatorSet=new AnimatorSet();
        // Only animalV shrinks and fades; hiddenV keeps its alpha and simply vanishes when the set
        // ends.
        animatorSet.playTogether(ObjectAnimator.ofFloat(animalV, "scaleX", 1, 0),
        		ObjectAnimator.ofFloat(animalV, "scaleY", 1, 0),
        		ObjectAnimator.ofFloat(animalV, "alpha", 1, 0));
        animatorSet.addListener(new Animator.AnimatorListener() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE, unlike INVISIBLE, also gives up the view's layout space.
                hiddenV.setVisibility(View.GONE);
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                
            }
        });
        animatorSet.setDuration(times * 1).start();//设置动画时间
	}
	//隐藏两个view动画
	public static void hiddenTwoViewAnimal(final View animalV,final View hiddenV,int times){
		AnimatorSet animatorSet=new AnimatorSet();
        // Both views fade to 0, but only hiddenV becomes GONE; animalV stays visible at alpha 0
        // and keeps its space.
        animatorSet.playTogether(
        		ObjectAnimator.ofFloat(animalV, "alpha", 1, 0),
        		ObjectAnimator.ofFloat(hiddenV, "alpha", 1, 0));
        animatorSet.addListener(new Animator.AnimatorListener() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                hiddenV.setVisibility(View.GONE);
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                
            }
        });
        animatorSet.setDuration(times * 1).start();//设置动画时间
	}
	//显示view动画  水平方向移动
	public static void showTranslationAnimal(final View animalV,final View showV,int times,int lujing){
		showV.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet=new AnimatorSet();
        // lujing is the starting horizontal offset in pixels; for example, 300 slides animalV in
        // from 300 px right of its place to 0, and -300 slides it in from the left.
        animatorSet.playTogether(ObjectAnimator.ofFloat(animalV, "translationX",lujing, 0),
        		ObjectAnimator.ofFloat(showV, "alpha", 0, 1),
        		ObjectAnimator.ofFloat(animalV, "alpha", 0, 1));
        animatorSet.setDuration(times * 1).start();//设置动画时间
	}
	


	//隐藏view动画 水平方向移动
	public static void hiddenTranslationAnima(final View animalV,final View hiddenV,int times,int lujing) {
		AnimatorSet animatorSet=new AnimatorSet();
		// The reverse of showTranslationAnimal: animalV moves from its place to lujing px while
		// both views fade out.
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(animalV, "translationX", 0, lujing),
				ObjectAnimator.ofFloat(hiddenV, "alpha", 1, 0),
				ObjectAnimator.ofFloat(animalV, "alpha", 1, 0));
		animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Both views are removed here, unlike the other hide helpers, which remove only
				// hiddenV.
				hiddenV.setVisibility(View.GONE);
				animalV.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		animatorSet.setDuration(times * 1).start();//设置动画时间
	}
	//显示view动画  垂直方向移动
	public static void showTranslationUpAnimal(final View animalV,final View showV,int times,int lujing){
		showV.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet=new AnimatorSet();
		// Here showV itself slides, and animalV only fades; lujing = 200 starts showV 200 px below
		// its place, since positive Y points down.
		animatorSet.playTogether(ObjectAnimator.ofFloat(showV, "translationY",lujing, 0),
				ObjectAnimator.ofFloat(showV, "alpha", 0, 1),
				ObjectAnimator.ofFloat(animalV, "alpha", 0, 1));
		animatorSet.setDuration(times * 1).start();//设置动画时间
	}
	//隐藏view动画  垂直方向移动
	public static void hiddenTranslationDownAnima(final View animalV,final View hiddenV,int times,int lujing) {
		AnimatorSet animatorSet=new AnimatorSet();
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(hiddenV, "translationY", 0, lujing),
				ObjectAnimator.ofFloat(hiddenV, "alpha", 1, 0),
				ObjectAnimator.ofFloat(animalV, "alpha", 1, 0));
		animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// translationY stays at lujing after this, which matches the starting value of
				// showTranslationUpAnimal.
				hiddenV.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		animatorSet.setDuration(times * 1).start();//设置动画时间
	}
	
}
