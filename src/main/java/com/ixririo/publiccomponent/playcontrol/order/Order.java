/*
 * Base playback order holding a list and a current index. Here next, back, auto and current all
 * return null, and subclasses override them. error throttles repeated failures, and remove drops a
 * given item.
 */
package com.ixririo.publiccomponent.playcontrol.order;

import java.util.Iterator;
import java.util.List;

public class Order<T> {

    protected List<T> mList;
    protected int mCur = 0;

    public Order(List<T> list, int cur) {
        this.mList = list;
        this.mCur = cur;
    }
    
    public void clearPlayList() {
        mList.clear();
    }

    protected T getLocation(int index) {
        if (index >= 0 && index < mList.size()) {
            return mList.get(index);
        }
        return null;
    }

    public void set(T cur) {
        if (mList.contains(cur)) {
        	mCur = mList.indexOf(cur);
        } else {
        	// -1 marks that there is no current item, and the subclasses' navigation treats it as
        	// a reset.
        	mCur = -1;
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

    }

    private static final long ERROR_TIME = 60 * 1000;
    private static final int ERROR_COUNT = 5;

    private long mFirstErrorTime = 0;
    private int mErrorCount = 0;

    /**
     * Counts failures. If the fifth failure arrives within 60 seconds of the first, the count
     * resets and null is returned so playback stops. Otherwise it moves on through auto, but only
     * when the list holds at least two items.
     */
    public T error() {
        if (mErrorCount++ == 0) {
            mFirstErrorTime = System.currentTimeMillis();
        }

        if (mErrorCount >= ERROR_COUNT) {

            long time = Math.abs(System.currentTimeMillis() - mFirstErrorTime);
            if (time < ERROR_TIME) {
                mErrorCount = 0;
                return null;
            } else {
                mErrorCount = 0;
            }
        }
        return mList.size() >= 2 ? auto() : null;
    }
    
    public void remove(T obj) {
        // Starts at the current index clamped to 0..size and removes every later element that is
        // the same reference as obj.
        Iterator<T> it = mList.listIterator(Math.max(0, Math.min(mCur, mList.size())));
		while (it.hasNext()) {
			T next = it.next();
			if(next == obj) {
				it.remove();
			}
		}
    }
}
