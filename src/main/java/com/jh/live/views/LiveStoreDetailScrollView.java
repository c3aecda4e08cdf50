/*
 * A ScrollView that reports its vertical scroll position to an OnScrollListener. While a finger
 * drags farther than the touch slop, each move event reports the current scrollY. After the finger
 * lifts, a Handler polls getScrollY until it stops changing, reporting isRun true on each change
 * and false once it settles. Both paths run only while the externally set mScrollY is zero or
 * less.
 */
package com.jh.live.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class LiveStoreDetailScrollView extends ScrollView {


    /**
     * 总滑动距离
     */
    private int mScrollY;

    private int lastSize;


    /**
     * Touch滑动 系统最小滑动距离
     */
    private int slop;
    private int lastScrollY;
    private OnScrollListener onScrollListener;

    public void setmScrollY(int mScrollY) {
        this.mScrollY = mScrollY;
    }

    // 滚动未停止时持续轮询，直到scrollY不再变化
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(scrollY, true);
                }
            } else {
                if (onScrollListener != null)
                    onScrollListener.onScroll(scrollY, false);
            }
        }
    };

    public LiveStoreDetailScrollView(Context context) {
        this(context, null);
    }

    public LiveStoreDetailScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStoreDetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //Android系统 最小滚动距离
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    /**
     * 设置滚动接口
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    int mActivePointerId;
    float ramY = 0;

    /**
     * 滚动的回调接口
     */
    public interface OnScrollListener {
        /**
         * 回调方法，返回ScrollView滚动的Y方向距离
         *
         * @param scrollY
         */
        public void onScroll(int scrollY, boolean isRun);

        public void onLLScroll(int fl, int scrollY);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                ramY = ev.getY();

                mActivePointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:

                // The distance is measured from the DOWN position, not from the previous move. For
                // example, with a 24px slop, a 30px drag reports but a 20px drag does not.
                int size = (int) (ev.getY() - ramY);
                if (onScrollListener != null && mScrollY <= 0 && Math.abs(size) > slop) {
                    lastScrollY = getScrollY();
                    onScrollListener.onScroll(lastScrollY, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                int dis = (int) (ev.getY() - ramY);
                // Polling starts only for drags past the slop, so a tap does not trigger the
                // settle reports.
                if (mScrollY <= 0 && Math.abs(dis) > slop) {
                    handler.sendMessageDelayed(handler.obtainMessage(), 20);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
