package com.jh.intelligentcommunicate.views;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.live.views.TagsLayout;

/**
 * The condition labels of the store filter, laid out left to right in rows.
 */
public class FlowLinearLayout extends TagsLayout {

    public FlowLinearLayout(Context context) {
        super(context);
    }

    public FlowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
