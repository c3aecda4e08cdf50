/*
 * Draws a horizontal fade from fully transparent white to opaque white across the first 50 pixels,
 * then solid white across the rest of the view. The bottom 3dp are left undrawn. The rectangle and
 * gradient are rebuilt from the measured size on every onDraw, so a resize needs no extra call.
 */
package com.jh.storeslivecomponent.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CoverView extends View {
	/**
	 * ARGB white with alpha rising in equal steps, paired with the gradient stops 0, 0.25, 0.5,
	 * 0.75 and 1.
	 */
	int[] colors = new int[]{Color.parseColor("#00FFFFFF"), Color.parseColor("#3FFFFFFF"), Color.parseColor("#7FFFFFFF"), Color.parseColor("#BFFFFFFF"), Color.parseColor("#FFFFFFFF")};
    private Paint mPaint;
    private Rect rect;
    private Context context;
    
    public CoverView(Context context) {
    	super(context);
    	this.context=context;
    }

    public CoverView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	this.context=context;
    }

    public CoverView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	this.context=context;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        initPaint();
        canvas.drawRect(rect, mPaint);
        super.onDraw(canvas);
    }

    private void initPaint() {
    	rect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight() - dip2px(context, 3));
        if (mPaint == null) {
            mPaint = new Paint();
            // The shader set below supplies the drawn colors, so only this color's full alpha
            // affects the result.
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
        }
        // CLAMP repeats the end color beyond x=50, so every pixel to the right of 50 is opaque
        // white.
        LinearGradient shader = new LinearGradient(0, 0, 50, 0, colors, new float[]{0f, 0.25f, 0.5f, 0.75f,1f}, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
    }

	public static int dip2px(Context context,float dpValue) {
		final float scale=context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel, e.g. 3dp at density 2.75 gives 8.25+0.5, truncated to 8.
		return (int) (dpValue*scale+0.5f);
	}
}
