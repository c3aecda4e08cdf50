package com.jh.intelligentcommunicate.views;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.live.views.TagsLayout;

/**
 * The search history's tags, laid out left to right in rows.
 */
public class TagLayout extends TagsLayout {

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
