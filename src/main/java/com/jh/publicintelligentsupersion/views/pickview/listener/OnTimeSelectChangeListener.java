/*
 * Receives the currently selected Date each time the selection changes.
 */
package com.jh.publicintelligentsupersion.views.pickview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
