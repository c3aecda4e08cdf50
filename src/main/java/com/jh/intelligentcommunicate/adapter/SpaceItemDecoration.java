/*
 * Adds the same fixed spacing around every item of a RecyclerView, converting the four margins
 * from dp to pixels once when the decoration is built.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int left ;
    private int top;
    private int right;
    private int bottom;

    /**
     * Each margin is multiplied by the screen density and truncated, so 8 at density 2.0 gives 16
     * px and 3 at density 1.5 gives 4.5, stored as 4.
     */
    public SpaceItemDecoration(int left, int top, int right, int bottom, Context context) {
        float denity = context.getResources().getDisplayMetrics().density;
        this.left = (int) (left * denity);
        this.top = (int) (top * denity);
        this.right = (int) (right * denity);
        this.bottom = (int) (bottom * denity);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        // Every item gets identical offsets, whatever its adapter position.
        outRect.top = top;
        outRect.left= left;
        outRect.right = right;
        outRect.bottom = bottom;

    }
}
