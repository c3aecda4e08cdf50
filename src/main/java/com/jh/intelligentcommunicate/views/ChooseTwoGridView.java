/*
 * GridView subclass for the second filter level. It only passes the three standard view
 * constructors through and leaves all GridView behaviour unchanged.
 */
package com.jh.intelligentcommunicate.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 筛选的第二层
 * */
public class ChooseTwoGridView extends GridView{

    public ChooseTwoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChooseTwoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseTwoGridView(Context context) {
        super(context);
    }

}
