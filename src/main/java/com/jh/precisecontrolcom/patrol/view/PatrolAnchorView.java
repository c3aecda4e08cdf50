/*
 * Abstract LinearLayout base shared by the patrol check sections, so a screen can hold them as one
 * type and call updateUi or hiddenTopMargin on any of them. Both hooks do nothing here, and
 * subclasses override the ones they need.
 */
package com.jh.precisecontrolcom.patrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class PatrolAnchorView extends LinearLayout {

    public PatrolAnchorView(Context context) {
        super(context);
    }

    public PatrolAnchorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PatrolAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PatrolAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void updateUi() {

    }

    public void hiddenTopMargin(boolean isHide) {

    }
}
