/*
 * Receives the three option indices, options1 to options3, on each change.
 */
package com.jh.publicintelligentsupersion.views.pickview.listener;

/**
 * 选项变更监听
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
