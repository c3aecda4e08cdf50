/*
 * Declares the basic screen operations a presenter can call: show or hide a loading indicator,
 * close the screen, and show a short message.
 */
package com.jh.precisecontrolcom.controlopinion.base;

import android.support.annotation.NonNull;

/**
 *
 * @desc: View基础类
 */
public interface IView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    void killMyself();

    /**
     * 显示吐司
     *
     * @param message
     */
    void showMessage(@NonNull String message);
}
