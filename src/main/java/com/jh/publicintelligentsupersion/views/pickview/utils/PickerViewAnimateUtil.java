/*
 * Maps a dialog gravity to a slide-in or slide-out animation resource id, or -1 when no animation
 * applies.
 */
package com.jh.publicintelligentsupersion.views.pickview.utils;

import android.view.Gravity;

import com.jh.publicintelligentsupersion.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Only an exact Gravity.BOTTOM yields a resource, and isInAnimation picks in versus out.
     * CENTER, and combined values such as BOTTOM|CENTER_HORIZONTAL, fall to INVALID, so callers
     * must check for -1 before using the id.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int animId;
        switch (gravity){
            case Gravity.CENTER:
                animId = INVALID;
                break;
            case Gravity.BOTTOM:
                animId = isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
                break;
            default:
                animId = INVALID;
        }
        return animId;
    }
}
