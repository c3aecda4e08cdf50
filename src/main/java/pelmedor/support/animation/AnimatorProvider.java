/*
 * Supplies empty compat value animators and clears a view's interpolator.
 */
package pelmedor.support.animation;

import android.view.View;

interface AnimatorProvider {

    ValueAnimatorCompat emptyValueAnimator();

    void clearInterpolator(View view);
}
