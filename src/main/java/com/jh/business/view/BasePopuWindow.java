/*
 * Full-screen popup base: the constructor inflates the given layout into the public view field,
 * sizes the window to match its parent, makes it focusable over a transparent background and
 * registers itself as its own dismiss listener. Its empty onDismiss is there for subclasses to
 * override.
 */
package com.jh.business.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopuWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    public View view;
    public Context mContext;
    /**
     * Starts at zero; subclasses such as PatrolScreenPop store a height here before showing.
     */
    protected int popHeight;

    /**
     * Delay in milliseconds, used by PatrolScreenPop before its single retry of a show.
     */
    protected long DELAYMIKKIS = 600;

    public BasePopuWindow(Context context, int layout) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setOnDismissListener(this);
    }


    @Override
    public void onDismiss() {
    }

}
