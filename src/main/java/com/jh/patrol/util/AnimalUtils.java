/*
 * Static helpers that show or hide views with property animations, each call building its own
 * AnimatorSet whose animators all run together for time milliseconds. Show methods make the target
 * view VISIBLE before starting, so the fade-in can be seen. Hide methods set the view GONE only in
 * onAnimationEnd, after the fade-out. The animated view and the shown or hidden view may differ:
 * one is scaled or slid while the other only fades. No state is kept between calls.
 */
package com.jh.patrol.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimalUtils {

	/**
	 * Grows animalView from zero to full size while both views fade in from fully transparent.
	 */
	public static void showViewAnimal(final View animalView,final View showView,int time){
		// A GONE view is not drawn at all, so without this the rising alpha would never be seen.
		showView.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(animalView, "scaleX", 0, 1),
				ObjectAnimator.ofFloat(animalView, "scaleY", 0, 1),
				ObjectAnimator.ofFloat(showView, "alpha", 0, 1),
				ObjectAnimator.ofFloat(animalView, "alpha", 0, 1));
		// Duration is the caller's time in milliseconds, as in the other methods.
		set.setDuration(1 * time).start();
	}
	
	/**
	 * Only animalView shrinks and fades; hiddenView is not animated and just becomes GONE once the
	 * set finishes.
	 */
	public static void hiddenViewAnimal(View animalView, final View hiddenView,
			int time) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(animalView, "scaleX", 1, 0),
				ObjectAnimator.ofFloat(animalView, "scaleY", 1, 0),
				ObjectAnimator.ofFloat(animalView, "alpha", 1, 0));

		// Only onAnimationEnd does work; the other callbacks are required by the interface and
		// left empty.
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				hiddenView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		set.setDuration(1 * time).start();
	}

	/**
	 * Fades both views to alpha 0, but only hiddenView is set GONE; animalView stays in layout at
	 * zero alpha.
	 */
	public static void hiddenTwoViewAnimal(View animalView, View hiddenView,
			int time) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(animalView, "alpha", 1, 0),
				ObjectAnimator.ofFloat(hiddenView, "alpha", 1, 0));
		// The parameter is not final, so this final copy is what the anonymous listener captures.
		final View view = hiddenView;
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		set.setDuration(1 * time).start();
	}

	/**
	 * Slides animalView horizontally from an offset of hight pixels back to its layout position;
	 * for example hight 300 starts it 300 px to the right, and a negative value starts it on the
	 * left.
	 */
	public static void showTranslationAnimal(View animalView, View showView,
			int time, int hight) {
		showView.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(animalView, "translationX", hight, 0),
				ObjectAnimator.ofFloat(showView, "alpha", 0, 1),
				ObjectAnimator.ofFloat(animalView, "alpha", 0, 1));
		set.setDuration(1 * time).start();
	}

	/**
	 * Reverse of showTranslationAnimal: translationX ends at hight, and the show method starts
	 * from hight again, so the two pair up.
	 */
	public static void hiddenTranslationAnima(View animalView,
			final View hiddenView, int time, int hight) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(animalView, "translationX", 0, hight),
				ObjectAnimator.ofFloat(hiddenView, "alpha", 1, 0),
				ObjectAnimator.ofFloat(animalView, "alpha", 1, 0));
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				hiddenView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		set.setDuration(1 * time).start();
	}

	/**
	 * Here showView, not animalView, slides vertically; translationY grows downward, so a positive
	 * hight makes it rise into place while animalView only fades in.
	 */
	public static void showTranslationUpAnimal(View animalView, View showView,
			int time, int hight) {
		showView.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(showView, "translationY", hight, 0),
				ObjectAnimator.ofFloat(showView, "alpha", 0, 1),
				ObjectAnimator.ofFloat(animalView, "alpha", 0, 1));
		set.setDuration(1 * time).start();
	}

	/**
	 * Moves hiddenView down by hight while both views fade, then sets hiddenView GONE.
	 */
	public static void hiddenTranslationDownAnima(View animalView,
			final View hiddenView, int time, int hight) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(hiddenView, "translationY", 0, hight),
				ObjectAnimator.ofFloat(hiddenView, "alpha", 1, 0),
				ObjectAnimator.ofFloat(animalView, "alpha", 1, 0));
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				hiddenView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		set.setDuration(1 * time).start();
	}

}
