/*
 * Shows a countdown to an end time in day, hour, minute and second text views, and tells a
 * listener when 10 seconds and 3 seconds remain and when time runs out. setEndTime stores the
 * deadline and calls enddigitalClockshow, which builds one Runnable and reposts it on a Handler at
 * each whole second of uptime until no seconds remain. Every tick reads endTimeMillis and the wall
 * clock afresh, so a new deadline set while the countdown runs takes effect on the next tick. A
 * ContentObserver on the system settings keeps mFormat in step with the 24-hour setting. It is
 * registered at construction, dropped on detach and registered again on the next attach.
 */
package com.jh.qgp.goodsmine.event;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.qgp.utils.TimeUtils;
import com.pelmedor.commonlib.R;

import java.util.Calendar;

/**
 * 倒计时时钟View
 */
public class CustomDigitalClockView extends LinearLayout {

    public static final long DEFAULT_END_TIME = 3000000L;
    Calendar mCalendar;
    private final static String pattern12Hour = "h:mm:ss aa";
    private final static String pattern24Hour = "k:mm:ss";
    /**
     * setFormat sets this to the 24-hour or 12-hour pattern at start-up and whenever a system
     * setting changes.
     */
    String mFormat;
    /**
     * Non-null while registered; onDetachedFromWindow clears it, so onAttachedToWindow knows it
     * must register again.
     */
    private FormatChangeObserver mFormatChangeObserver;

    private Runnable mTicker;
    private Handler mHandler;

    /**
     * Set when the countdown reaches zero. While it is true the ticker returns at once, and
     * enddigitalClockshow uses it to decide whether to rebuild the ticker.
     */
    private boolean mTickerStopped = false;

    private TextView digitalClock_day;
    private TextView digitalClock_hour;
    private TextView digitalClock_min;
    private TextView digitalClock_sec;
    private LinearLayout ll_digital_clock_day;

    // 截止时间毫秒数
    private long endTimeMillis;

    private ClockListener mClockListener;

    /**
     * @Description 定义倒计时监听器
     * @see CustomDigitalClockView#setClockListener(CustomDigitalClockView.ClockListener)
     */
    public interface ClockListener {

        /**
         * 剩余时间通知：当倒计时剩余10秒和3秒的时候，会分别调用此回调，参数分别为10000,3000
         *
         * @param remainMillis
         *            剩余毫秒数
         */
        void remainMinutesNotify(long remainMillis);

        void timeEndNotify();
    }

    public CustomDigitalClockView(Context context) {
        super(context);
        initView(context);
    }

    public CustomDigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * @Description 初始化View
     **/
    private void initView(Context context) {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mFormatChangeObserver = new FormatChangeObserver();
        // notifyForDescendants is true, so a change to any system setting, not only the time
        // format, calls setFormat.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,
                mFormatChangeObserver);

        setFormat();

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_custom_digitalclock, this, true);
        ll_digital_clock_day = (LinearLayout) view.findViewById(R.id.ll_digital_clock_day);

        digitalClock_day = (TextView) view.findViewById(R.id.digital_clock_day);
        digitalClock_hour = (TextView) view.findViewById(R.id.digital_clock_hours);
        digitalClock_min = (TextView) view.findViewById(R.id.digital_clock_minutes);
        digitalClock_sec = (TextView) view.findViewById(R.id.digital_clock_seconds);
    }

    /**
     * @Description 开启定时器，用于显示和处理倒计时
     *
     */
    protected void enddigitalClockshow() {
        // A Handler built with no arguments binds to the calling thread's looper, so the first
        // call must come from a thread that has one, such as the UI thread that owns these views.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mTicker == null) {
            mTicker = new Runnable() {
                public void run() {
                    if (mTickerStopped) {
                        return;
                    }
                    // Whole seconds left, truncated toward zero: 10,500 ms gives 10, and -500 ms
                    // gives 0, which ends the countdown.
                    long distanceTime = (endTimeMillis - System.currentTimeMillis()) / 1000;// 秒

                    // Each notice fires only on a tick where the truncated seconds equal exactly
                    // 10 or 3, and only when a listener is set.
                    if (distanceTime == 10 && mClockListener != null) {
                        mClockListener.remainMinutesNotify(10000);
                    } else if (distanceTime == 3 && mClockListener != null) {
                        mClockListener.remainMinutesNotify(3000);
                    }
                    // At zero or below, the ticker marks itself stopped and returns without
                    // posting again, so timeEndNotify runs once per countdown.
                    if (distanceTime <= 0) {
                        mTickerStopped = true;
                        if (mClockListener != null) {
                            mClockListener.timeEndNotify();
                        }
                        return;
                    }
                    String dealTime = TimeUtils.dealTime(distanceTime);
                    // The result of dealTime is split on colons and read as day, hour, minute and
                    // second, so it must yield at least four parts.
                    String[] str = dealTime.split(":");

                    digitalClock_day.setText(str[0]);
                    // The whole day block is hidden while the day part is "00".
                    ll_digital_clock_day.setVisibility(str[0].equals("00") ? GONE : VISIBLE);

                    digitalClock_hour.setText(str[1]);
                    digitalClock_min.setText(str[2]);
                    digitalClock_sec.setText(str[3]);

                    long now = SystemClock.uptimeMillis();
                    // Aligns the next tick to the next whole second of uptime: now = 12,345 gives
                    // 12,345 + 655 = 13,000, and now = 13,000 exactly gives 14,000.
                    long next = now + (1000 - now % 1000);

                    mHandler.postAtTime(mTicker, next);
                }
            };
            // Drops any pending post of the ticker before running the first tick right away.
            mHandler.removeCallbacks(mTicker);
            mTicker.run();
        } else if (mTickerStopped) {
            mTickerStopped = false;
            mTicker = null;
            enddigitalClockshow();
        }
    }

    /**
     * @Description 设置截止时间
     * @param endTimeMillis
     *            截止毫秒数
     */
    public void setEndTime(long endTimeMillis) {
        // Calling this again while the countdown runs only changes the deadline; it does not post
        // a second ticker.
        this.endTimeMillis = endTimeMillis;
        enddigitalClockshow();
    }

    private void setFormat() {
        if (TimeUtils.get24HourMode(getContext())) {
            mFormat = pattern24Hour;
        } else {
            mFormat = pattern12Hour;
        }
    }

    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setFormat();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only when an earlier detach has cleared the observer; on the first attach, the
        // observer registered by initView is still in place.
        if (mFormatChangeObserver == null) {
            mFormatChangeObserver = new FormatChangeObserver();
            getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,
                    mFormatChangeObserver);
            setFormat();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mFormatChangeObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
            mFormatChangeObserver = null;
        }
    }

    /**
     * @Description 设置倒计时监听器
     */

    public void setClockListener(ClockListener clockListener) {
        mClockListener = clockListener;
    }

}
