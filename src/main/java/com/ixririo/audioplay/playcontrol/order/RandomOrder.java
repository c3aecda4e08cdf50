/*
 * Shuffle order that keeps a history of picked items in mBackList with mBackListPos as the
 * position in it, so back and next first replay that history before drawing new random items from
 * the shared list. set and the constructor reset the history to just the chosen item.
 */
package com.ixririo.audioplay.playcontrol.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RandomOrder<T> extends Order<T> {

    private Random mRandom;
    private List<T> mBackList;
    private int mBackListPos = -1;


    public RandomOrder(List<T> list, int cur) {
        super(list, cur);

        mBackListPos = -1;

        mRandom = new Random();

        mBackList = new ArrayList<>();
        if (cur >= 0 && cur < mList.size()) {
            mBackListPos++;
            mBackList.add(mList.get(cur));
        }
    }


    @Override
    public void set(T t) {
        mBackListPos = -1;
        mBackList.clear();
        if (mList.contains(t)) {
            mBackListPos++;
            mBackList.add(t);
        }
    }


    /**
     * With no history the first list item starts it; at the end of history a new random item is
     * drawn through auto().
     */
    @Override
    public T next() {
        if (mBackListPos < mBackList.size() - 1) {
            mBackListPos++;
            return current();
        }
        if (mBackListPos == -1) {
            if (mList.size() == 0) {
                return null;
            } else {
                mBackListPos++;
                mBackList.add(mList.get(0));
                return current();
            }
        } else {
            return auto();
        }
    }


    @Override
    public T back() {
        if (mBackListPos > 0) {
            mBackListPos--;
            return current();
        }
        if (mBackListPos == -1) {
            if (mList.size() == 0) {
                return null;
            } else {
                mBackListPos++;
                mBackList.add(mList.get(0));
                return current();
            }
        } else {
            // At the start of history a random item is inserted in front; the position stays 0, so
            // that new item becomes current.
            T t = random();
            mBackList.add(0, t);
            return current();
        }
    }


    @Override
    public T auto() {
        T t = random();
        if (t == null) {
            return null;
        }
        // Drawing after stepping back discards the forward history: history [A,B,C] at position 0
        // plus a draw of D becomes [A,D] at position 1.
        if (mBackListPos < mBackList.size() - 1) {
            Iterator<T> it = mBackList.listIterator(mBackListPos + 1);
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
        }
        mBackList.add(t);
        mBackListPos++;
        return current();
    }


    @Override
    public T current() {
        if (mBackListPos == -1) {
            return null;
        } else {
            return mBackList.get(mBackListPos);
        }
    }


    private T random() {
        if (mList.size() == 0) {
            return null;
        }
        return mList.get(mRandom.nextInt(mList.size()));
    }
}
