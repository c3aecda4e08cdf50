package com.pelmedor.self.view;

/**
 * The self-inspection lists' item spacing: the given spaces (px) left of, above, right of and
 * below every item.
 */
public class SpacesItemDecoration extends com.jh.patrol.view.SpacesItemDecoration {

    public SpacesItemDecoration(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
