package com.jh.publicintelligentsupersion.views.pickview.wheelview.listener;

/**
 * WheelView 监听者，具体是监听WheelView里的 item 是否被选中
 */
public interface OnItemSelectedListener {
    /**
     * Receives the index of the newly selected item.
     */
    void onItemSelected(int index);
}
