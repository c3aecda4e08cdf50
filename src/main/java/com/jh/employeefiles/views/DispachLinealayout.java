/*
 * A LinearLayout that calls an optional listener each time a touch event is dispatched to it, then
 * lets normal dispatch continue unchanged. The hook sits in dispatchTouchEvent, so it fires for
 * every event of a gesture, before any child or the layout handles it. It cannot consume events.
 */
package com.jh.employeefiles.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DispachLinealayout extends LinearLayout {
    /**
     * Set through setOnTonchClick; while null, dispatch runs with no notification.
     */
    private OnTouchLinear onTonch;
    public DispachLinealayout(Context context) {
        super(context);
    }

    public DispachLinealayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DispachLinealayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DispachLinealayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onTonch != null) {
            onTonch.onTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnTonchClick(OnTouchLinear onTonch){
        this.onTonch = onTonch;
    }
    public interface OnTouchLinear{
       public void onTouch();
    }
}
