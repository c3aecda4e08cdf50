package com.jh.editshare.interfaces;

/**
 * IOriginalAuthorCallback
 *
 * 原创作者回调接口
 */

public interface IOriginalAuthorCallback {

    /**
     * setOriginalAuthor
     *
     * 设置原创作者
     * @param originalAuthor:原创作者
     */
    void  setOriginalAuthor(String originalAuthor);

}
