/*
 * Filters clicks: onClick passes a click to onClickView only when the delay (500 ms unless given)
 * has passed since the last accepted click. That time is static, so all instances throttle
 * together.
 */
package com.jh.publicintelligentsupersion.utils;

import android.view.View;

/**
 * @description: OnClick过滤
 */
public abstract class PbClickListener implements View.OnClickListener {
    private static long lastClickTime;
    private int MIN_CLICK_DELAY_TIME = 500;

    public PbClickListener() {
    }

    public PbClickListener(int MIN_CLICK_DELAY_TIME) {
        this.MIN_CLICK_DELAY_TIME = MIN_CLICK_DELAY_TIME;
    }


    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // With 500 ms: a click at 1000 runs, 1300 is dropped and 1500 runs, because dropped clicks
        // leave lastClickTime unchanged.
        if ((curClickTime - lastClickTime) >= this.MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onClickView(v);
        }

    }

    public abstract void onClickView(View v);
}
