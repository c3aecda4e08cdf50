/*
 * Result hook for request tasks: success gets the typed response, fail gets an error message.
 */
package com.jh.precisecontrolcom.randomexamine.interfaces;

public interface INetworkCallBack<T> {
    public void success(T result);
    public void fail(String error);
}
