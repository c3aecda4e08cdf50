package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rows of choice buttons; the caller marks the chosen one and records its id here (-1: none).
 */
public class FlowLinearLayout extends TagsLayout {
    private int selectId = -1;

    public FlowLinearLayout(Context context) {
        super(context);
    }

    public FlowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public int getCheckedRadioButtonId() {
        return selectId;
    }
}
