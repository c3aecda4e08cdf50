/*
 * Contract for the map title bar: initTitleView, hintLeftView and hintRightView taking an int
 * value, and click listeners for the left and right buttons.
 */
package com.jh.amapcomponent.supermap.interfaces;

import android.view.View;

public interface AMapTitleView {
    void hintLeftView(int value);

    void hintRightView(int value);

    void initTitleView();

    /**
     * 左边的按钮的响应事件
     */
    void registerTitleLeftListener(View.OnClickListener onClickListener);
    /**
     * 右边的按钮的响应事件
     */
    void registerTitleRightListener(View.OnClickListener onClickListener);

}
