/*
 * Reports a location attempt as succeeded, failed or timed out.
 */
package com.jh.storeslivecomponent.interfaces;

public interface ILocationResultCallBack {
    void success();

    void fail();

    void timeOut();
}
