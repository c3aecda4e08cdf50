/*
 * Generic result callback that tasks invoke with either a parsed response or an error message.
 */
package com.jh.business.mvp.interfaces;

public interface ICallBack<T> {
    void success(T obj);

    // isNoNetWork 是否无网络
    void fail(String errMsg, boolean isNoNetWork);
}
