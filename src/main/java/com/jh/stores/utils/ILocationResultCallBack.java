package com.jh.stores.utils;

/**
 * 位置回调接口
 */

public interface ILocationResultCallBack {
    /**
     * 获取位置成功回调
     */
    void success();

    /**
     * 获取位置失败
     */
    void fail();

    /**
     * 获取位置超时
     */
    void timeOut();
}
