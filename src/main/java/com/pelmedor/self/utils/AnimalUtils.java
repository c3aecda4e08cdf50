/*
 * Static helpers that show or hide views with short AnimatorSet animations whose animators all
 * play together. Show variants first make showView VISIBLE and fade in from alpha 0, adding a
 * scale-up or a slide from an offset back to 0. Hide variants run the reverse and set hiddenView
 * GONE in onAnimationEnd. Moved or faded views are left at their end values, so a matching show
 * call restores them by starting from those values.
 */
package com.pelmedor.self.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimalUtils {
	/**
	 * times is used directly as the duration in milliseconds, as in the other helpers.
	 */
	public static void showViewAnimal(final View animalView, final View showView, final int times) {
		// 创建一个AnimatorSet对象
		showView.setVisibility(View.VISIBLE);
		// VISIBLE is set before the set starts, so the fade-in from alpha 0 can be seen. showView
		// only fades, while animalView also grows from zero size around its pivot.
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(animalView, "scaleX", 0.0f, 1.0f);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(animalView, "scaleY", 0.0f, 1.0f);
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(showView, "alpha", 0.0f, 1.0f);
		ObjectAnimator oa4 = ObjectAnimator.ofFloat(animalView, "alpha", 0.0f, 1.0f);
		animatorSet.playTogether(oa1, oa2, oa3, oa4);
		// Multiplying by 1 leaves the value unchanged; AnimatorSet applies this duration to every
		// child, e.g. times 300 runs all four animators over 300 ms.
		animatorSet.setDuration(1 * times).start();
	}

	/**
	 * Shrinks and fades animalView only. hiddenView keeps its alpha and vanishes at once when the
	 * set ends, and animalView is left at scale 0 and alpha 0.
	 */
	public static void hiddenViewAnimal(final View animalView, final View hiddenView, final int times) {
		// 创建一个AnimatorSet对象
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(animalView, "scaleX", 1.0f, 0.0f);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(animalView, "scaleY", 1.0f, 0.0f);
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(animalView, "alpha", 1.0f, 0.0f);
		animatorSet.playTogether(oa1, oa2, oa3);
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// GONE also releases hiddenView's layout space; hiding it in the end callback
				// keeps it on screen while animalView shrinks.
				hiddenView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		animatorSet.setDuration(1 * times).start();
	}

	/**
	 * Both views fade without scaling, but only hiddenView becomes GONE at the end; animalView
	 * stays in layout at alpha 0.
	 */
	public static void hiddenTwoViewAnimal(final View animalView, final View hiddenView, final int times) {
		// 创建一个AnimatorSet对象
		AnimatorSet animatorSet1 = new AnimatorSet();
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(animalView, "alpha", 1.0f, 0.0f);
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(hiddenView, "alpha", 1.0f, 0.0f);
		animatorSet1.playTogether(oa1, oa3);
		animatorSet1.addListener(new Animator.AnimatorListener() {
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
		animatorSet1.setDuration(1 * times).start();
	}

	/**
	 * offset is the starting X offset in pixels; animalView slides from it back to 0, so a positive
	 * offset enters from the right.
	 */
	public static void showTranslationAnimal(final View animalView, final View showView, final int time, int offset) {
		// 创建一个AnimatorSet对象
		showView.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		// The int offset is widened to a float; e.g. offset 200 places animalView 200 px to the
		// right at the start and slides it to its layout position.
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(animalView, "translationX", offset, 0.0f);
		// showView only fades here and does not move; animalView both slides and fades in.
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(showView, "alpha", 0.0f, 1.0f);
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(animalView, "alpha", 0.0f, 1.0f);
		animatorSet.playTogether(oa1, oa2, oa3);
		animatorSet.setDuration(1 * time).start();
	}

	/**
	 * Slides animalView from 0 out to offset while both views fade; it is not reset, so the
	 * matching show call must start again from offset.
	 */
	public static void hiddenTranslationAnima(final View animalView, final View hiddenView, final int time, int offset) {
		// 创建一个AnimatorSet对象
		AnimatorSet animatorSet1 = new AnimatorSet();
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(animalView, "translationX", 0.0f, offset);
		// hiddenView fades in place, while animalView both slides out and fades.
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(hiddenView, "alpha", 1.0f, 0.0f);
		ObjectAnimator oa4 = ObjectAnimator.ofFloat(animalView, "alpha", 1.0f, 0.0f);
		animatorSet1.playTogether(oa1, oa3, oa4);
		animatorSet1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Only hiddenView goes GONE; animalView stays at translationX offset and alpha 0
				// until something resets it.
				hiddenView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		animatorSet1.setDuration(1 * time).start();
	}

	/**
	 * Unlike the horizontal version, the vertical slide moves showView itself, from Y offset up
	 * to 0.
	 */
	public static void showTranslationUpAnimal(final View animalView, final View showView, final int time, int offset) {

		// 创建一个AnimatorSet对象
		showView.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		// Positive translationY is downward, so e.g. offset 300 starts showView 300 px below its
		// layout position and rises to it.
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(showView, "translationY", offset, 0.0f);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(showView, "alpha", 0.0f, 1.0f);
		// animalView only fades in here and keeps its current translation.
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(animalView, "alpha", 0.0f, 1.0f);
		animatorSet.playTogether(oa1, oa2, oa3);
		animatorSet.setDuration(1 * time).start();
	}

	/**
	 * hiddenView slides down to Y offset and fades; animalView fades without moving.
	 */
	public static void hiddenTranslationDownAnima(final View animalView, final View hiddenView, final int time, int offset) {
		// 创建一个AnimatorSet对象
		AnimatorSet animatorSet1 = new AnimatorSet();
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(hiddenView, "translationY", 0.0f, offset);
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(animalView, "alpha", 1.0f, 0.0f);
		ObjectAnimator oa4 = ObjectAnimator.ofFloat(hiddenView, "alpha", 1.0f, 0.0f);
		animatorSet1.playTogether(oa1, oa3, oa4);
		animatorSet1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// hiddenView ends GONE at translationY offset and alpha 0, the same values
				// showTranslationUpAnimal starts from when given the same offset.
				hiddenView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		animatorSet1.setDuration(1 * time).start();
	}
}
