package com.jh.jhpicture.imagepreview.otherui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The page indicator of the image browser: built once by createView and kept for getIndexView.
 */
public abstract class IndexUI {
    private View indexView;

    public abstract View createView(Context context);

    public abstract void init(int position, int length);

    public abstract void handleItemChanged(int position, int length);

    public void attach(ViewGroup parent, int position, int length) {
        indexView = createView(parent.getContext());
        parent.addView(indexView);
        init(position, length);
    }

    public View getIndexView() {
        return indexView;
    }
}
