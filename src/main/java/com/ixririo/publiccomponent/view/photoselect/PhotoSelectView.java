package com.ixririo.publiccomponent.view.photoselect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A photo cell of the picker's grid: as tall as it is wide.
 */
public class PhotoSelectView extends ImageView {

    public PhotoSelectView(Context context) {
        super(context);
    }

    public PhotoSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
