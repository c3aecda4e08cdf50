/*
 * Receives three option indices together with a View supplied by the caller.
 */
package com.jh.publicintelligentsupersion.views.pickview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
