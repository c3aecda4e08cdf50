package com.jh.editshare.interfaces;

/**
 * IEditContent
 *
 * 编辑正文接口
 */

public interface IEditContent {

    /**
     * editContent
     *
     * 编辑正文
     * @param content:正文
     * @param callback:编辑正文回调
     */
    void editContent(String content, IEditContentCallback callback);
}
