/*
 * Repeat-one order: auto returns the current item unchanged, while next and back still step
 * cyclically as in LoopOrder.
 */
package com.ixririo.audioplay.playcontrol.order;

import java.util.List;

public class RepeatOrder<T> extends LoopOrder<T> {

    private static final long ERROR_TIME = 60 * 1000;
    private static final int ERROR_COUNT = 5;
    private long mFirstErrorTime = 0;
    private int mErrorCount = 0;

    public RepeatOrder(List<T> list, int cur) {
        super(list, cur);
    }

    @Override
    public T auto() {
        return current();
    }

    @Override
    public T error() {
        if (mErrorCount++ == 0) {
            mFirstErrorTime = System.currentTimeMillis();
        }
        if (mErrorCount >= ERROR_COUNT) {
            if (Math.abs(System.currentTimeMillis() - mFirstErrorTime) < ERROR_TIME) {
                // 短时间内连续多次报错，不再切换
                mErrorCount = 0;
                return null;
            } else {
                mErrorCount = 0;
            }
        }
        if (mList.size() >= 2) {
            // Uses next() because auto() here would return the same item again; the
            // five-errors-in-a-minute cutoff matches the base class but keeps its own counters.
            return next();
        } else {
            return null;
        }
    }
}
