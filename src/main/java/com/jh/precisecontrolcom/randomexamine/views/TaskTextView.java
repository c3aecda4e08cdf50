package com.jh.precisecontrolcom.randomexamine.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tab of the task list: the selected tab is underlined in its text colour.
 */
public class TaskTextView extends TextView {

    private boolean selecter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TaskTextView(Context context) {
        super(context);
    }

    public TaskTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelecter(boolean selecter) {
        this.selecter = selecter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selecter) {
            float line = 2 * getResources().getDisplayMetrics().density;
            paint.setColor(getCurrentTextColor());
            canvas.drawRect(0, getHeight() - line, getWidth(), getHeight(), paint);
        }
    }
}
