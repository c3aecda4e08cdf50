/*
 * A Fresco SimpleDraweeView that sizes itself at a 16:9 aspect ratio. onMeasure takes the width
 * size from the incoming spec without looking at its mode, and falls back to the screen width when
 * that size is zero. It then derives the height from the width and ignores the parent's height
 * spec. The context stored by every constructor supplies the display metrics for that fallback.
 */
package com.jh.employeefiles.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class HealthImageView extends SimpleDraweeView {
    private Context context;

    public HealthImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public HealthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public HealthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        this.context = context;
    }

    public HealthImageView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureWidth(widthMeasureSpec);
        if (measureWidth == 0) {
            measureWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        // Integer arithmetic truncates, so a 1080-pixel width gives 1080 * 9 / 16 = 607, with the
        // .5 dropped.
        int measureHeight = measureWidth * 9 / 16;
        setMeasuredDimension(measureWidth, measureHeight);

    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        return size;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        return size;
    }

}
