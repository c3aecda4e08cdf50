package com.jh.editshare.interfaces;

/**
 * IEditContentCallback
 *
 * 编辑正文回调接口
 */

public interface IEditContentCallback {

    /**
     * editContentFinished
     *
     * 编辑完成
     *
     * @param content:正文
     */
    void editContentFinished(String content);

    /**
     * editContentCancel
     *
     * 编辑取消
     */
    void editContentCancel();
}
