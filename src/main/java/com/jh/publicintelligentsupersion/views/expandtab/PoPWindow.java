package com.jh.publicintelligentsupersion.views.expandtab;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that, dropped down under an anchor, fills only the screen below the anchor (on
 * Android 7 a full-height popup would cover the anchor).
 */
public class PoPWindow extends PopupWindow {

    public PoPWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public PoPWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(screenHeight - visible.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
