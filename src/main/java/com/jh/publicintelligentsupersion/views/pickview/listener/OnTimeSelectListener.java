/*
 * Receives the chosen Date together with a View supplied by the caller.
 */
package com.jh.publicintelligentsupersion.views.pickview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
