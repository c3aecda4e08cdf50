/*
 * Paints a rectangle over the view, inset 2 dp from the top and bottom. It is filled with a
 * left-to-right gradient that fades from transparent to the opaque colour F0F7FF over the first 50
 * pixels. Each onDraw rebuilds the rectangle from the measured size and creates a new gradient
 * shader, but reuses one Paint that is created on first use.
 */
package com.jh.jhcommonbaseui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义遮罩层
 */
public class CoverView extends View {

    /**
     * 用来绘制遮罩层的Paint
     */
    private Paint mPaint;
    private Context context;
    private Rect rect;
    /**
     * One colour at five alpha levels, from 00 to FF in steps of about a quarter, paired in
     * initPaint with the stops 0, 0.25, 0.5, 0.75 and 1.
     */
    int[] colors = {
            Color.parseColor("#00F0F7FF"),
            Color.parseColor("#3FF0F7FF"),
            Color.parseColor("#7FF0F7FF"),
            Color.parseColor("#BFF0F7FF"),
            Color.parseColor("#FFF0F7FF")
    };

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CoverView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw, so the rectangle follows the current measured size.
        initPaint();

        /**
         * 先画遮罩区域
         */
        canvas.drawRect(rect, mPaint);

        super.onDraw(canvas);
    }

    private void initPaint() {
        rect = new Rect(0, dip2px(context, 2), getMeasuredWidth(), getMeasuredHeight() - dip2px(context, 2));
        if (mPaint == null) {
            /**
             * 初始化mPaint，设置颜色为红色，防抗锯齿
             */
            mPaint = new Paint();
            // The shader set below replaces this colour's RGB, while the paint's alpha still
            // applies.
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
        }

        //水平方向的透明渐变：
        LinearGradient shader = new LinearGradient(
                0, 0, 50, 0,
                colors,
                new float[]{0, 0.25f, 0.5f, 0.75f, 1},
                Shader.TileMode.CLAMP);
        // The gradient runs from x 0 to 50 in pixels, not dp. CLAMP keeps the last, opaque colour
        // for every x beyond 50, so only the left 50 pixels fade.
        mPaint.setShader(shader);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for non-negative values, e.g. 2 dp at density 2.75 gives 5.5
        // + 0.5 = 6.
        return (int) (dpValue * scale + 0.5f);
    }

}
