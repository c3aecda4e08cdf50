/*
 * Generic callback with a typed success result and a failure message plus no-network flag, the
 * same shape as BaseCallback.
 */
package com.jh.callback;

public interface SpeedCallback<T> {

    //返回数据
    void success(T o);

    //错误提示
    void fail(String errMsg, boolean noNet);
}
