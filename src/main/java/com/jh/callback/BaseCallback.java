/*
 * Generic callback contract delivering a typed result on success, or an error message and
 * no-network flag on failure.
 */
package com.jh.callback;

public interface BaseCallback<T> {

    //返回数据
    void success(T o);

    //错误提示
    void fail(String errMsg, boolean noNet);
}
