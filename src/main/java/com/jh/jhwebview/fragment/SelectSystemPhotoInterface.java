/*
 * Callback with a single method that the implementer uses to open the system file selection
 * dialog.
 */
package com.jh.jhwebview.fragment;

/**
 * description： 打开系统文件选择的回调
 */

public interface SelectSystemPhotoInterface {
    void openSelectDialog();
}
