/*
 * A LinearLayout that can take IWidget children, wrapping each one in its own container.
 */
package com.jh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.ui.interfaces.IWidget;
import com.jh.ui.model.ChildModel;

public class JHLinearLayout extends LinearLayout {

    public JHLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JHLinearLayout(Context context) {
        super(context);
    }

    /**
     * The left and right margins from the widget's ChildModel become the wrapper's horizontal
     * padding, and without a model no padding is set. The widget must also be a View, or the cast
     * fails.
     */
    public void addView(IWidget view) {
        LinearLayout ll = new LinearLayout(getContext());
        ChildModel childModel = view.getChildModel();
        if(childModel!=null){
            ll.setPadding(childModel.getMarginLeft(), 0,
                    childModel.getMarginRight(), 0);
        }
        ll.addView((View)view);
        super.addView(ll);
    }
}
