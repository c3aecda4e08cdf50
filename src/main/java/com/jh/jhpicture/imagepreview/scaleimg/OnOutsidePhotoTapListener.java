package com.jh.jhpicture.imagepreview.scaleimg;

import android.widget.ImageView;

/**
 * Fired only for taps that miss the photo itself.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive when the user taps outside of the photo.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
