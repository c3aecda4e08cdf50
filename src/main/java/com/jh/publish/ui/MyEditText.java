/*
 * EditText that suppresses the text-selection action mode and arbitrates touch between itself and
 * a scrolling parent. dispatchTouchEvent records the down point, then on moves either claims a
 * horizontal swipe or, when the text is long, keeps the parent from intercepting vertical drags;
 * the flags set during the gesture decide on release whether the release reaches the EditText.
 */
package com.jh.publish.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;

@SuppressLint("WrongCall")
public class MyEditText extends EditText {
    private float downX;
    private float downY;
    private boolean isUp;
    private boolean isMoveX;
    private boolean isMoveY;
    private long preTime;
    private long currentTime;

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one used when inflating from XML, installs the callback;
        // returning false from onCreateActionMode stops the copy/paste bar from starting.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
            
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
    }

    public MyEditText(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatchTouchEvent = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                isUp = false;
                isMoveX = false;
                isMoveY = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releases the lock taken during a vertical drag so the parent can intercept the
                // next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                isUp = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = downX - event.getRawX();
                float y = downY - event.getRawY();
                // A horizontal move past the touch slop returns true right away, so the EditText
                // never sees it.
                if ((Math.abs(y) < Math.abs(x)) && Math.abs(x) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isMoveX = true;
                    return dispatchTouchEvent;
                }else if (isFocusable() && Math.abs(y) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    int textWidth = (int) getPaint().measureText(getText().toString());
                    int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                    // Line count is the rounded-up ratio of single-line text width to content
                    // width: 1000 px of text in 300 px gives 3 plus 1 for the remainder, so 4
                    // lines, which does not yet qualify.
                    int line = textWidth / width + (textWidth % width > 0 ? 1 : 0);
                    // only scroll vertically inside the field once the text exceeds four lines
                    if (line > 4) {
                        isMoveY = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;

            default:
                break;
        }
        // After a vertical scroll or horizontal swipe the release is swallowed, returning false or
        // true without calling super, so it does not place the cursor or trigger a click.
        if (isUp && isMoveY) {
            dispatchTouchEvent = false;
        } else if (isUp && isMoveX) {
            dispatchTouchEvent = true;
        }
        else {
            dispatchTouchEvent = super.dispatchTouchEvent(event);
        }
        return dispatchTouchEvent;
    }
}
