package com.jh.supervisecom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.publicintelligentsupersion.views.FullListView;

/**
 * A ListView as tall as all its rows, for a list inside a ScrollView.
 */
public class ListViewForScrollView extends FullListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
