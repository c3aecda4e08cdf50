/*
 * Reports an async outcome: success with typed data, or failure with a message and a network-error
 * flag.
 */
package com.jh.supervisecom.entity.callback;

public interface ICallBack<T>{
    void success(T data);
    void fail(String errMsg, boolean isNetWorkError);
}
