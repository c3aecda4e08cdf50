/*
 * Counts down a number of play units and fires the TimerChangeListener when the count reaches
 * zero; the caller sets a count, calls count() once per unit, and reads the state through isStop,
 * enabled and getLeftCount.
 */
package com.ixririo.audioplay.playcontrol;

public class AudioPlayCount {

    private int mCount = -1;
    private boolean mEnable = false;
    private PlayController.TimerChangeListener mChangeListener;


    public boolean isStop() {
        return mCount == 0;
    }


    /**
     * Example: after set(2), two calls bring mCount to 0 and fire timeOut once; later calls only
     * clear mEnable.
     */
    public void count() {
        if (mCount > 0) {
            mCount--;
            if (mCount == 0 && mChangeListener != null) {
                mChangeListener.timeOut();
            }
        } else {
            mEnable = false;
        }
    }


    public void cancel() {
        mCount = -1;
        mEnable = false;
    }


    public void set(int count) {
        if (count > 0) {
            mCount = count;
            mEnable = true;
        }
    }


    public int getLeftCount() {
        if (mCount > 1) {
            return mCount - 1;
        } else {
            return 0;
        }
    }


    public boolean enabled() {
        return mEnable;
    }


    public void setChangeListener(PlayController.TimerChangeListener listener) {
        mChangeListener = listener;
    }
}
