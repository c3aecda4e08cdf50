package com.jh.patrol.interfaces;

/**
 * 确认对话框的按钮点击
 */
public interface DialogChangeInterface {
    void clickTrueBtn();

    void clickFalseBtn();
}
