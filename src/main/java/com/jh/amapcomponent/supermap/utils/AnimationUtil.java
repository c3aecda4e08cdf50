/*
 * Static helpers that build ObjectAnimators for alpha and translationY, plus one that runs an
 * array of animators together with a shared duration. Only startArrayAnim actually starts
 * anything: the other builders return animators the caller must start or pass on.
 */
package com.jh.amapcomponent.supermap.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimationUtil {

    /**
     * All animators start at the same moment and each is given the same duration, in milliseconds;
     * the listener is optional and watches the whole set.
     */
    public static void startArrayAnim(Animator[] amias, Animator.AnimatorListener listener, int time) {
        AnimatorSet localAnimatorSet = new AnimatorSet();
        localAnimatorSet.playTogether(amias);
        localAnimatorSet.setDuration(time);
        if (listener != null) {
            localAnimatorSet.addListener(listener);
        }
        localAnimatorSet.start();
    }

    /**
     * Returns null when the view is null. It also returns null when the view already has a view
     * animation, which is cancelled instead, so callers must check for null before using the
     * result.
     */
    public static ObjectAnimator startAlphaAnima(View view, float startVal, float endVal) {
        ObjectAnimator objectAnimator = null;
        if (null != view) {
            if (null != view.getAnimation()) {
                // a running view animation is cancelled instead of starting a new one
                view.getAnimation().cancel();
                view.clearAnimation();
            } else {
                objectAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{startVal, endVal});
            }
        }
        return objectAnimator;
    }


    /**
     * Does nothing when the view is null or has no view animation attached.
     */
    public static void clearAnimation(View paramView) {

        if ((null == paramView) || (paramView.getAnimation() == null)) {
            return;
        }
        paramView.getAnimation().cancel();
        paramView.clearAnimation();
    }

    /**
     * Moves translationY from -1 to 1 pixel with deceleration; the returned animator is not
     * started.
     */
    public static ObjectAnimator startTranlateDownAnimation(View paramView) {
        float[] arrayOfFloat = new float[2];
        arrayOfFloat[0] = -1.0F;
        arrayOfFloat[1] = 1.0F;
        ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(paramView, "translationY", arrayOfFloat);
        localObjectAnimator.setInterpolator(new DecelerateInterpolator());
        return localObjectAnimator;
    }

    /**
     * The reverse of the down animator: translationY goes from 1 to -1 pixel, with deceleration,
     * and is not started.
     */
    public static ObjectAnimator startTranlateUpAnimation(View paramView) {
        float[] arrayOfFloat = new float[2];
        arrayOfFloat[0] = 1.0F;
        arrayOfFloat[1] = -1.0F;
        ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(paramView, "translationY", arrayOfFloat);
        localObjectAnimator.setInterpolator(new DecelerateInterpolator());
        return localObjectAnimator;
    }

}
