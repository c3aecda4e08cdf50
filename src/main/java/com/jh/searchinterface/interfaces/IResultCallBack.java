package com.jh.searchinterface.interfaces;

/**
 * 下层实现后回调给上层的接口
 */
public interface IResultCallBack {
    /**
     * 设置下拉的回调
     * @param isSucess 下拉是否成功
     */
    public void callback(boolean isSucess);
}
