/*
 * Static helpers that run a group of property animations at the same time on two views. The show
 * variants first make the target view VISIBLE and then fade it in while scaling or sliding. The
 * hide variants fade out, shrink or slide away, and set the target to GONE in onAnimationEnd.
 * Durations come from animalTime in milliseconds, except showViewAnimal, which always uses 500 ms.
 * No state is kept between calls.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * @Description 类描述-------- 动画工具包
 */
public class InspectAnimalUtils {
    /**
     * 方法：alpha，缩放显示动画，时长固定500毫秒<br>
     */
    public static void showViewAnimal(final View animalView, final View showView, int animalTime) {
        // Made visible before the set starts so that the fade from alpha 0 can be seen at all.
        showView.setVisibility(View.VISIBLE);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                // 创建XScale动画，从0增加到正常大小，即从无到有的效果，我们恰好用来模拟缩放效果
                ObjectAnimator.ofFloat(animalView, "scaleX", 0f, 1f),
                // 创建YScale动画，从0增加到正常大小，即从无到有的效果，我们恰好用来模拟缩放效果
                ObjectAnimator.ofFloat(animalView, "scaleY", 0f, 1f),
                //创建alpha动画，从0，到1,即从不可见逐渐变为可见
                ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(animalView, "alpha", 0f, 1f));
        // AnimatorSet.setDuration overrides the duration of every child, so all four animations
        // run for exactly 500 ms.
        mAnimatorSet.setDuration(500).start();
    }

    /**
     * 方法：alpha，缩放隐藏效果
     */
    public static void hiddenViewAnimal(final View animalView, final View hiddenView, int animalTime) {
        // Only animalView shrinks and fades; hiddenView is not animated and just becomes GONE when
        // the set ends.
        AnimatorSet hiddenAnimatorSet = new AnimatorSet();
        hiddenAnimatorSet.playTogether(
                // 创建XScale动画，从正常大小缩小到0，即从有到无的效果
                ObjectAnimator.ofFloat(animalView, "scaleX", 1f, 0f),
                // 创建YScale动画，从正常大小缩小到0，即从有到无的效果
                ObjectAnimator.ofFloat(animalView, "scaleY", 1f, 0f),
                //创建alpha动画，从1，到0,即从可见逐渐变为不可见
                ObjectAnimator.ofFloat(animalView, "alpha", 1f, 0f));
        hiddenAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the view ends up GONE even
                // if the animation is interrupted.
                hiddenView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // Applies to every child animation; for example, an animalTime of 300 gives a 300 ms hide.
        hiddenAnimatorSet.setDuration(animalTime * 1).start();
    }

    /**
     * 方法：alpha，隐藏效果
     */
    public static void hiddenTwoViewAnimal(final View animalView, final View hiddenView, int animalTime) {
        // Both views fade to alpha 0, but only hiddenView is set to GONE. animalView stays VISIBLE
        // at alpha 0 and must be reset by the caller before it is shown again.
        AnimatorSet hiddenAnimatorSet = new AnimatorSet();
        //创建alpha动画，从1，到0,即从可见逐渐变为不可见
        hiddenAnimatorSet.playTogether(ObjectAnimator.ofFloat(animalView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(hiddenView, "alpha", 1f, 0f));
        hiddenAnimatorSet.addListener(new Animator.AnimatorListener() {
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
        hiddenAnimatorSet.setDuration(animalTime * 1).start();
    }

    /**
     * 方法：alpha，滑动显示效果
     */
    public static void showTranslationAnimal(View animalView, View showView, int animalTime, int width) {
        showView.setVisibility(View.VISIBLE);
        // The slide distance is in pixels. With a width of 1080, animalView starts 1080 px to the
        // right of its layout position and moves to 0, while both views fade in.
        float offset = width;
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                //画面左右滑动
                ObjectAnimator.ofFloat(animalView, "translationX", offset, 0f),
                //创建alpha动画，从0，到1,即从不可见逐渐变为可见
                ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(animalView, "alpha", 0f, 1f));
        mAnimatorSet.setDuration(animalTime * 1).start();
    }

    /**
     * 方法：alpha，滑动隐藏效果
     */
    public static void hiddenTranslationAnima(View animalView, final View hiddenView, int animalTime, int width) {
        // The reverse of showTranslationAnimal: animalView moves from 0 to width px to the right
        // as both views fade out, and only hiddenView is removed at the end.
        float offset = width;
        AnimatorSet hiddenAnimatorSet = new AnimatorSet();
        hiddenAnimatorSet.playTogether(
                //画面左右滑动
                ObjectAnimator.ofFloat(animalView, "translationX", 0f, offset),
                //创建alpha动画，从1，到0,即从可见逐渐变为不可见
                ObjectAnimator.ofFloat(hiddenView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(animalView, "alpha", 1f, 0f));
        hiddenAnimatorSet.addListener(new Animator.AnimatorListener() {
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
        hiddenAnimatorSet.setDuration(animalTime * 1).start();
    }

    /**
     * 方法：alpha，向上偏移<br>
     */
    public static void showTranslationUpAnimal(View upView, View showView, int animalTime, int width) {
        // Here width is used as a vertical distance: showView rises from width px below its place
        // to 0, while upView fades in without any change to its visibility.
        showView.setVisibility(View.VISIBLE);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                //画面上下滑动
                ObjectAnimator.ofFloat(showView, "translationY", width, 0f),
                //创建alpha动画，从0，到1,即从不可见逐渐变为可见
                ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(upView, "alpha", 0f, 1f));
        mAnimatorSet.setDuration(animalTime * 1).start();
    }

    /**
     * 方法： alpha，向下偏移<br>
     */
    public static void hiddenTranslationDownAnima(View upView, final View hiddenView, int animalTime, int width) {
        // The reverse of showTranslationUpAnimal: hiddenView drops by width px as both views fade,
        // and only hiddenView becomes GONE when the set ends.
        AnimatorSet hiddenAnimatorSet = new AnimatorSet();
        hiddenAnimatorSet.playTogether(
                //画面上下滑动
                ObjectAnimator.ofFloat(hiddenView, "translationY", 0f, width),
                //创建alpha动画，从可见逐渐变为不可见
                ObjectAnimator.ofFloat(upView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(hiddenView, "alpha", 1f, 0f));
        hiddenAnimatorSet.addListener(new Animator.AnimatorListener() {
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
        hiddenAnimatorSet.setDuration(animalTime * 1).start();
    }
}
