package com.ixririo.videoplay.controller.order;

import java.util.Iterator;
import java.util.List;

/**
 * Base playlist order; the navigation methods return null here and subclasses decide the stepping
 * rule. mCur is -1 when no item is selected.
 */
public class Order<T> {

    private static final int ERROR_COUNT = 5;

    private static final long ERROR_TIME = 60000;

    protected int mCur = 0;

    protected List<T> mList;

    private long mFirstErrorTime = 0;

    private int mErrorCount = 0;

    public Order(List<T> list, int cur) {
        mList = list;
        mCur = cur;
    }

    public void clearPlayList() {
        mList.clear();
    }

    public void onAdd(int index, int size) {
    }


    protected T getLocation(int index) {
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    public void set(T clip) {
        if (mList.contains(clip)) {
            this.mCur = mList.indexOf(clip);
        } else {
            mCur = -1;
        }
    }

    public T error() {
        // The post-increment means the clock starts only on the first error of a run.
        if (mErrorCount++ == 0) {
            mFirstErrorTime = System.currentTimeMillis();
        }
        // On the fifth error, if all five came within 60 seconds of the first, null is returned
        // and the count resets; otherwise the count resets and playback advances.
        if (mErrorCount >= ERROR_COUNT) {
            if (Math.abs(System.currentTimeMillis() - mFirstErrorTime) < ERROR_TIME) {
                mErrorCount = 0;
                return null;
            } else {
                mErrorCount = 0;
            }
        }
        // Advancing needs at least two items, since with one the same failing item would come
        // back.
        if (mList.size() >= 2) {
            return auto();
        }
        return null;
    }

    public T next() {
        return null;
    }

    public T back() {
        return null;
    }

    public T auto() {
        return null;
    }

    public T current() {
        return null;
    }

    public void remove(T clip) {
        // Only items at or after mCur are scanned, and matching is by reference, not equals. A
        // negative mCur starts the scan at the head.
        Iterator<T> iterator = mList.listIterator(Math.max(mCur, 0));
        while (iterator.hasNext()) {
            T object = iterator.next();
            if (object == clip) {
                iterator.remove();
            }
        }
    }

}
