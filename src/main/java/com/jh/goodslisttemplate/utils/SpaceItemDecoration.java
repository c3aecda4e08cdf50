package com.jh.goodslisttemplate.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps in a grid of spanCount columns: space (px) left of every item but the first of a row,
 * lineSpace (px) under every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int lineSpace;
    private final int spanCount;

    public SpaceItemDecoration(int space, int lineSpace, int spanCount) {
        this.space = space;
        this.lineSpace = lineSpace;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildLayoutPosition(view) % spanCount == 0 ? 0 : space;
        outRect.bottom = lineSpace;
    }
}
