/*
 * Cycles an index over a list in both directions and wraps at either end. auto moves like next,
 * and an index of -1 or an empty list resets the index to 0.
 */
package com.ixririo.videoplay.controller.order;

import java.util.List;

public class LoopOrder<T> extends Order<T> {

    public LoopOrder(List<T> list, int cur) {
        super(list, cur);
    }

    @Override
    public T next() {
        if (mCur == -1 || mList.size() == 0) {
            mCur = 0;
        } else {
            mCur = ((mCur + 1) % mList.size());
        }
        return current();
    }

    @Override
    public T back() {
        if (mCur == -1 || mList.size() == 0) {
            mCur = 0;
        } else {
            // Adding the size before subtracting keeps the value non-negative: with size 3 and
            // index 0, (0+3-1)%3 gives 2.
            mCur = ((mCur + mList.size() - 1) % mList.size());
        }
        return current();
    }

    @Override
    public T auto() {
        return next();
    }

    @Override
    public T current() {
        return mCur != -1 && mList.size() > 0 ? getLocation(mCur) : null;
    }

}
