/*
 * Single callback that signals an animation has ended, as passed to a header's onFinish.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
