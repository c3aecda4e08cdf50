package com.jh.amapcomponent.supermap.ui.widget;

import android.content.Context;

/**
 * Full-screen, focusable popup inflated from the given layout; subclasses read the inflated root
 * through view.
 */
public class BasePopuWindow extends com.jh.precisecontrolcom.selfexamination.view.BasePopuWindow {

    public BasePopuWindow(Context context, int layoutId) {
        super(context, layoutId);
    }
}
