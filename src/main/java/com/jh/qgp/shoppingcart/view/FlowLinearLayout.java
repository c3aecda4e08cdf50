package com.jh.qgp.shoppingcart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shopping cart's rows of specification buttons: the live pages' choice rows.
 */
public class FlowLinearLayout extends com.jh.live.views.FlowLinearLayout {

    public FlowLinearLayout(Context context) {
        super(context);
    }

    public FlowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
