package com.jh.precisecontrolcom.randomexamine.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A radio group whose buttons are not checked by a tap: the tap is told to the listener, which
 * checks the button itself (after a confirmation, say). Without a listener a tap checks the button.
 * A disabled group ignores taps.
 */
public class ManualRadioGroup extends RadioGroup {
    private OnChildRadioButtonClickedListener mListener;

    public ManualRadioGroup(Context context) {
        super(context);
    }

    public ManualRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildRadioButtonClickedListener(OnChildRadioButtonClickedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            RadioButton clicked = buttonAt((int) event.getX(), (int) event.getY());
            if (clicked != null && clicked.isEnabled()) {
                onChildClicked(clicked);
            }
        }
        return true;
    }

    private RadioButton buttonAt(int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton && child.getVisibility() == VISIBLE) {
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    return (RadioButton) child;
                }
            }
        }
        return null;
    }

    private void onChildClicked(RadioButton clicked) {
        int checkedId = getCheckedRadioButtonId();
        if (mListener == null) {
            clicked.setChecked(true);
        } else if (checkedId == View.NO_ID) {
            mListener.onRadioButtonClickedWhenCheckedNone(clicked);
        } else if (checkedId == clicked.getId()) {
            mListener.onRadioButtonCheckedClicked(clicked);
        } else {
            mListener.onRadioButtonDifferentFromCheckedClicked(clicked, (RadioButton) findViewById(checkedId));
        }
    }

    public interface OnChildRadioButtonClickedListener {
        /** The tapped button is the checked one. */
        void onRadioButtonCheckedClicked(RadioButton buttonView);

        /** Another button than the checked one was tapped. */
        void onRadioButtonDifferentFromCheckedClicked(RadioButton clickedRadioButton, RadioButton checkedRadioButton);

        /** A button was tapped while none is checked. */
        void onRadioButtonClickedWhenCheckedNone(RadioButton radioButton);
    }
}
