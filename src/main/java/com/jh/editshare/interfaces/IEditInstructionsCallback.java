package com.jh.editshare.interfaces;

/**
 * IEditInstructionsCallback
 *
 * 编辑说明回调接口
 */

public interface IEditInstructionsCallback {

    /**
     * editInstructionsFinished
     *
     * 编辑完成
     *
     * @param instructions:文章说明
     */
    void editInstructionsFinished(String instructions);

    /**
     * editInstructionsCancel
     *
     * 编辑取消
     */
    void editInstructionsCancel();
}
