/*
 * Circular progress ring that also holds a download button's state. onLayout derives the radius,
 * arc bounds and icon offsets from the view size. onDraw then draws a grey full circle, a blue arc
 * proportional to current over maxCurrent, and the icon for pause or start; in the success state
 * it draws only the success bitmap. getDownState flips pause and start as a side effect on each
 * call, and setDownState sets the state directly.
 */
package com.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelmedor.commonlib.R;

public class JHProgressView extends View {
    private Paint paint;
    private float strokeWidth;
    private int normalColor = Color.parseColor("#dddddd");
    private int progressColor = Color.parseColor("#02a8f4");
    /**
     * Starts at 1 so the sweep division has a non-zero divisor before setMaxProgress is called.
     */
    private long maxCurrent = 1;
    private long current = 0;
    private int mRadius;
    private RectF rectF;
    private Bitmap bmp_download, bmp_stop, file_success_state;
    private int downloadLeft, downloadTop, stopLeft, stopTop ,successLeft, successTop;
    private Matrix mMatrix_download, mMatrix_stop;
    /**
     * Starts paused, so the first getDownState call flips it to start.
     */
    private int currentState = PauseState;

    protected static final int PauseState = 0;
    protected static final int StartState = 1;
    protected static final int SuccessState = 2;

    public JHProgressView(Context context) {
        super(context);
        initView();
    }

    public JHProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JHProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        strokeWidth = getContext().getResources().getDimension(R.dimen.dimen_5px);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        bmp_download = BitmapFactory.decodeResource(getResources(), R.drawable.news_file_stop);
        bmp_stop = BitmapFactory.decodeResource(getResources(), R.drawable.news_file_download);
        file_success_state = BitmapFactory.decodeResource(getResources(), R.drawable.file_success_state);

        mMatrix_download = new Matrix();
        mMatrix_stop = new Matrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getWidth() != 0 && getHeight() != 0) {
            // Ring size comes from width only. With width 100 and stroke 5, the radius is 50 and
            // the circle radius 45 spans 5..95. The arc box 0..90 is shifted by the draw-time
            // translate to 5..95, so the arc and circle line up.
            mRadius = getWidth() / 2;

            float width = mRadius - strokeWidth;
            rectF = new RectF(0, 0, width * 2, width * 2);

            // Icon offsets subtract the stroke width because the pause and start icons are drawn
            // after the canvas is translated by it.
            downloadLeft = (int) ((getWidth() - bmp_download.getWidth())  / 2 - strokeWidth);
            downloadTop = (int) ((getHeight() - bmp_download.getHeight())  / 2 - strokeWidth);
            stopLeft = (int) ((getWidth() - bmp_stop.getWidth())  / 2 - strokeWidth);
            stopTop = (int) ((getHeight() - bmp_stop.getHeight())  / 2 - strokeWidth);
            successLeft = (int) ((getWidth() - file_success_state.getWidth())  / 2 - strokeWidth);
            successTop = (int) ((getHeight() - file_success_state.getHeight())  / 2 - strokeWidth);
        }
    }

    public void setMaxProgress(long max) {
        // Takes effect on the next draw; no redraw is requested here.
        maxCurrent = max;
    }

    public void setProgress(long currentProgress) {
        current = currentProgress;
        // postInvalidate lets download callbacks on other threads request a redraw.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (currentState == SuccessState) {
            canvas.drawBitmap(file_success_state, successLeft, successTop, paint);
        } else {
            canvas.save();
            paint.setColor(normalColor);
            canvas.drawCircle(mRadius, mRadius, mRadius - strokeWidth, paint);

            paint.setColor(progressColor);
            // Arc angle from the ratio: 250 of 1000 bytes sweeps 90 degrees clockwise from the 3
            // o'clock position.
            float sweep = (float) current * 1.0f / (float) maxCurrent * 360;
            canvas.translate(strokeWidth, strokeWidth);
            canvas.drawArc(rectF, 0, sweep, false, paint);


            switch (currentState) {
            case PauseState:
                canvas.drawBitmap(bmp_stop, stopLeft, stopTop, paint);
                break;
            case StartState:
                canvas.drawBitmap(bmp_download, downloadLeft, downloadTop, paint);
                break;

            }
            canvas.restore();
        }
    }

    public int getDownState() {
        // Each call flips pause and start and redraws, so it must be called once per click.
        // Success never changes here and is returned as is.
        int state = SuccessState;
        if (currentState != SuccessState) {
            currentState = currentState == PauseState ? StartState : PauseState;
            postInvalidate();
            state = currentState;
        }
        return state;
    }

    public void setDownState(int state) {
        currentState = state;
        if (currentState == SuccessState) {
            // Success hides the whole view instead of redrawing it.
            setVisibility(GONE);
        } else {
            postInvalidate();
        }
    }
}
