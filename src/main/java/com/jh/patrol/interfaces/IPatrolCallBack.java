package com.jh.patrol.interfaces;

/**
 * 巡查网络请求结果回调
 */
public interface IPatrolCallBack<T> {
    void success(T t);

    void fail(String msg);
}
