/*
 * Contract for a view widget: callers set its visibility, text, text colour and size, background
 * and click handling, choose whether it jumps to a web page, and read its ChildModel.
 */
package com.jh.ui.interfaces;

import android.view.View;

import com.jh.ui.model.ChildModel;

public interface IWidget {
    void setVisible(int visibility);
    void setJHText(String text);
    void setJHTextColor(int color);
    void setJHTextSize(int size);
    void setJHBackground(int resId);
    void setOnJHClickListener(View.OnClickListener l);

    public void setOnDefaultClickListener(int type);
    void setNextType(boolean isUpDownData,String url);//设置是否跳转网页

    public ChildModel getChildModel();
}
