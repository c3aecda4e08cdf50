/*
 * Generic result callback: a typed value on success, a message on failure.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

public interface IPatrolCallBack<T> {
    void success(T t);
    void fail(String msg);
}
