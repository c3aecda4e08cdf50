/*
 * Callback through which a view group's visibility is switched to visible or gone.
 */
package com.jh.templateinterface.interfaces;

/**
 * 提供viewgroup的View的setVisibility的方法实现
 */
public interface IViewCallBack {
    void setVisible();

    void setGone();
}
