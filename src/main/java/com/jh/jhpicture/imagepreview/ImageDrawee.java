package com.jh.jhpicture.imagepreview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One picture page of the image browser.
 */
public class ImageDrawee extends ImageView {

    public ImageDrawee(Context context) {
        super(context);
    }

    public ImageDrawee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
