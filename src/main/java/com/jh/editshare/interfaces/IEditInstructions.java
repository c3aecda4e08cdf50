package com.jh.editshare.interfaces;

/**
 * IEditInstructions
 *
 * 编辑说明接口
 */

public interface IEditInstructions {

    /**
     * editInstructions
     *
     * 编辑文章说明
     * @param instructions:文章说明
     * @param callback:编辑文章说明回调
     */
    void editInstructions(String instructions, IEditInstructionsCallback callback);
}
