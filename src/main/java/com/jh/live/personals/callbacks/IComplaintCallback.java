/*
 * Tells the implementer whether a complaint submission worked; success carries no data, and
 * failure carries a message and a flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;

/**
 * 类名：IComplaintCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface IComplaintCallback extends IBasePresenterCallback {

    void submitComplaintSuccessed();
    void submitComplaintFailed(String msgerror,  boolean isSye);
}
