package com.jh.live.tasks.callbacks;

/**
 * Callback contract for an asynchronous fetch: one of success or fail reports the outcome, and
 * fail carries whether the cause was a missing network.
 */
public interface ICallBack<T> {
    /**
     * 获取成功
     * @param t 返回数据
     */
    void success(T t);

    /**
     * 获取失败
     * @param msg 失败信息
     * @param isNoNet 是否没网络
     */
    void fail(final String msg,final boolean isNoNet);
}
