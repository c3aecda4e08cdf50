/*
 * Two-state switch drawn from three bitmaps: one background for off, one for on, and a slider
 * whose x offset mSlideLeft ranges from 0 to MAX_LEFT. Dragging moves the slider with the finger,
 * and on release it snaps to the nearer end. A release after less than 5 pixels of total movement
 * counts as a tap, which flips the state through the click listener. Taps and drags notify
 * OnCheckChangeListener; setChecked changes the state without notifying it.
 */
package com.jh.intelligentcommunicate.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jh.intelligentcommunicate.R;

/**
 * 滑动开关
 * */
public class JHSwitch extends View {

    private static final String NAMESPACE = "http://schemas.android.com/apk/res/com.jh.jhswitch";

    private Bitmap mBitmapBg ;//开关背景
    private Bitmap mBitmapSelectedBg;//选择的开关背景
    private Bitmap mBitmapSlide;//滑块

    /**
     * Slider x offset in pixels: 0 means off and MAX_LEFT means on.
     */
    private int mSlideLeft;//滑块的距离

    private boolean isOpen;//开关的状态
    /**
     * startX holds the x of the previous event. moveX is the sum of absolute horizontal movement
     * in the current gesture.
     */
    int startX = 0;
    int moveX = 0;
    /**
     * Background width minus slider width, set in initView from the bitmaps. For example, widths
     * of 100 and 40 give 60.
     */
    private int MAX_LEFT;



    public JHSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public JHSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();

        //获得开关状态
        isOpen = attrs.getAttributeBooleanValue(NAMESPACE, "checked", false);
        if(isOpen) {
            mSlideLeft = MAX_LEFT;
        } else {
            mSlideLeft = 0;
        }
        invalidate();
    }

    public JHSwitch(Context context) {
        super(context);

        initView();
    }

    //设置开关状态
    public void setChecked(boolean isChecked) {
        isOpen = isChecked;

        if(isOpen) {
            mSlideLeft = MAX_LEFT;
        } else {
            mSlideLeft = 0;
        }
        invalidate();
    }

    /**
     * The bitmaps are decoded first because MAX_LEFT, onMeasure and onDraw all depend on their
     * sizes.
     */
    private void initView() {
        //下面初始化开关资源
        Resources rs = getResources();
        mBitmapBg = BitmapFactory.decodeResource(rs, R.drawable.notify_switch_background);
        mBitmapSelectedBg = BitmapFactory.decodeResource(rs, R.drawable.notify_switch_background_selected);
        mBitmapSlide = BitmapFactory.decodeResource(rs, R.drawable.slide_button);

        MAX_LEFT = mBitmapBg.getWidth() - mBitmapSlide.getWidth();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	// isClick is set on ACTION_UP in onTouchEvent before super.onTouchEvent triggers
            	// the click. A gesture that moved 5 pixels or more therefore does not toggle again
            	// here.
            	if(isClick){
            		   if(isOpen) {
                           isOpen = false;
                           mSlideLeft = 0;
                       } else {
                           isOpen = true;
                           mSlideLeft = MAX_LEFT;

                       }
                       invalidate();

                       if(mListener != null) {
                           mListener.onCheckChanged(JHSwitch.this, isOpen);
                       }
            	}

            }
        });
    }

    boolean isClick;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                moveX = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                int endX = (int) event.getX();
                // Incremental: startX is reset to the current x after each move, so mSlideLeft
                // follows the finger step by step.
                int dX = endX - startX;
                mSlideLeft += dX;
                moveX += Math.abs(dX);
                // Keeps the slider on its track. Reaching either end also sets isOpen immediately,
                // before the finger is lifted.
                if (mSlideLeft < 0){
                    mSlideLeft = 0;
                    isOpen = false;
                }
                if (mSlideLeft > MAX_LEFT){
                    mSlideLeft = MAX_LEFT;
                    isOpen = true;
                }
                invalidate();

                startX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Example: moves of 2 and 2 pixels sum to 4, which counts as a tap. A single
                // 10-pixel drag does not.
                if (moveX < 5){
                    isClick = true;
                }else{
                    isClick = false;
                }
                moveX = 0;

                if(!isClick){
                    // Snaps to the nearer end: with MAX_LEFT 60, an offset of 29 turns the switch
                    // off and 30 turns it on. The listener is notified even when the state ends up
                    // unchanged.
                    if(mSlideLeft < MAX_LEFT / 2) {
                        mSlideLeft = 0;
                        isOpen = false;
                    } else {
                        mSlideLeft = MAX_LEFT;
                        isOpen = true;
                    }
                    invalidate();

                    if (mListener != null)
                        mListener.onCheckChanged(this, isOpen);
                }

                break;
        }

        // super.onTouchEvent keeps the default click handling, which is what invokes the listener
        // set in initView.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size is fixed to the background bitmap, whatever the measure specs ask for.
        setMeasuredDimension(mBitmapBg.getWidth(), mBitmapBg.getHeight());
    }


    @Override
    protected void onDraw(Canvas canvas) {

        if(isOpen) {
            canvas.drawBitmap(mBitmapSelectedBg, 0, 0, null);
        } else {
            canvas.drawBitmap(mBitmapBg, 0, 0, null);
        }

        canvas.drawBitmap(mBitmapSlide, mSlideLeft, 0, null);
    }

    private OnCheckChangeListener mListener;

    //设置监听事件
    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        mListener = listener;
    }

    //监听事件
    public interface OnCheckChangeListener {
        public void onCheckChanged(View view, boolean isChecked);
    }
}
