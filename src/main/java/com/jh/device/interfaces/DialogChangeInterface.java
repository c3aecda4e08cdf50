/*
 * Callback contract for a dialog's confirm and cancel button presses.
 */
package com.jh.device.interfaces;

public interface DialogChangeInterface {

    /**
     * 点击确定按钮
     */
    void clickTrueBtn();

    /**
     * 点击取消按钮
     */
    void clickFalseBtn();
}
