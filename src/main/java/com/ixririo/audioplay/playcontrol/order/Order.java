/*
 * Base for play orders over a list the caller supplies: subclasses override next, back, auto and
 * current to move the mCur cursor, while this class provides error throttling, repositioning by
 * element and removal. Its own navigation methods return null.
 */
package com.ixririo.audioplay.playcontrol.order;

import java.util.Iterator;
import java.util.List;

public class Order<T> {

    protected List<T> mList;
    protected int mCur = 0;

    private static final long ERROR_TIME = 60 * 1000;
    private static final int ERROR_COUNT = 5;
    private long mFirstErrorTime = 0;
    private int mErrorCount = 0;

    public Order(List<T> list, int cur) {
        mList = list;
        mCur = cur;
    }

    public void clearPlayList(){
        mList.clear();
    }
    protected T getLocation(int index) {
        if (index >= 0 && index < mList.size()) {
            return mList.get(index);
        } else {
            return null;
        }
    }

    public void set(T t) {
        if (mList.contains(t)) {
            mCur = mList.indexOf(t);
        } else {
            mCur = -1;
        }
    }

    /**
     * When the fifth error arrives within a minute of the first, the count resets and null stops
     * skipping; errors at 0, 10, 20, 30 and 40 s give null on the fifth. Otherwise it moves on
     * through auto() when two or more items exist.
     */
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
            return auto();
        } else {
            return null;
        }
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

    public void onAdd(int begin, int size) {
        // do nothing
    }


    /**
     * Matching is by reference (==) and only elements at or after the cursor are scanned, so
     * earlier duplicates remain; mCur is not adjusted.
     */
    public void remove(T t){
        //从当前位置开始，删除与该对象相同的元素
        Iterator<T> iter = mList.listIterator(Math.max(mCur, 0));
        T obj;
        while (iter.hasNext()) {
            obj = iter.next();
            if (obj == t) {
                iter.remove();
            }
        }
    }

}
