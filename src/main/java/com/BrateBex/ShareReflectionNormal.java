package com.BrateBex;

import android.text.TextUtils;

import com.jh.publicshareinterface.interfaces.IshareView;

/**
 * Share calls of the news pages that need no share component lookup.
 */
public class ShareReflectionNormal {

    /** The address shared to the square; an empty one leaves the view's own. */
    public static void setSquareShareUrl(IshareView shareView, String url) {
        if (shareView != null && !TextUtils.isEmpty(url)) {
            shareView.setSquareShareUrl(url);
        }
    }
}
