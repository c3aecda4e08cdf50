/*
 * Cyclic play order: next and back wrap around the list ends, auto behaves like next, and a cursor
 * of -1 or an empty list resets to index 0.
 */
package com.ixririo.audioplay.playcontrol.order;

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
            mCur = (mCur + 1) % mList.size();
        }
        return current();
    }


    @Override
    public T back() {
        if (mCur == -1 || mList.size() == 0) {
            mCur = 0;
        } else {
            // Adding size before the modulo keeps the index non-negative: size 4, cursor 0 gives
            // (0+4-1)%4 = 3.
            mCur = (mCur + mList.size() - 1) % mList.size();
        }
        return current();
    }


    @Override
    public T auto() {
        return next();
    }


    @Override
    public T current() {
        if (mCur == -1 || mList.size() <= 0) {
            return null;
        }
        return getLocation(mCur);
    }
}
