/*
 * Countdown measured in wall-clock minutes: start records the start time and arms a Handler
 * runnable that checks once a second, and when no minutes remain it calls the listener's timeOut
 * and stops rescheduling. stop cancels the pending check and resets all state, and start calls it
 * first so only one countdown is pending at a time.
 */
package com.ixririo.audioplay.playcontrol;

import android.content.Context;
import android.os.Handler;

public class AudioPlayTimer {
    private static final int MINUTE_UNIT = 60 * 1000;

    private Handler handler = new Handler();
    private PlayController.TimerChangeListener mChangeListener;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getMinutesLeft() > 0) {
                handler.postDelayed(this, 1000);
            } else {
                mChangeListener.timeOut();
                handler.removeCallbacks(runnable);
            }
        }
    };


    private int mMinute = -1;
    private boolean mEnable = false;
    private long mAlarmSetTime = 0;

    public AudioPlayTimer(Context c) {
    }


    public void start(int minutes) {
        stop();
        mEnable = true;
        mMinute = minutes;
        mAlarmSetTime = System.currentTimeMillis();
        handler.postDelayed(runnable, 1000);
    }


    public void stop() {
        handler.removeCallbacks(runnable);
        mMinute = -1;
        mEnable = false;
        mAlarmSetTime = 0;
    }


    public boolean isStop() {
        return mMinute <= 0;
    }


    public boolean enabled() {
        return mEnable;
    }


    /**
     * Rounds the remaining time up to whole minutes: start(5) then 90 s later gives offset 210000
     * ms, 210000 / 60000 = 3, plus 1 = 4. Before start it returns the raw mMinute, which is -1.
     */
    public int getMinutesLeft() {
        if (mAlarmSetTime == 0) {
            return mMinute;
        } else {
            long current = System.currentTimeMillis();
            long offset = mAlarmSetTime + mMinute * MINUTE_UNIT - current;

            if (offset < 0) {
                return 0;
            } else if (offset >= mMinute * MINUTE_UNIT) {
                return mMinute;
            } else {
                return (int) (offset / MINUTE_UNIT) + 1;
            }
        }
    }

    public void setmChangeListener(PlayController.TimerChangeListener listener) {
        this.mChangeListener = listener;
    }
}
