/*
 * Animates a view's horizontal scale from 0 to 1 to show it, or from 1 to 0 to collapse it, over
 * time milliseconds.
 */
package com.jh.foodorigin.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class FoodsAnimalUtils {

    public static void startAnimal(View view, boolean status, int time) {
        if (view != null) {
            if (status) {
                view.setVisibility(View.VISIBLE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
                anim.setDuration(time);
                anim.start();
            } else {
                // The view stays VISIBLE after collapsing; only its width scale reaches 0.
                ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
                anim.setDuration(time);
                anim.start();
            }
        }
    }
}
