/*
 * Generic result callback: success receives the parsed value and fail receives the error message.
 */
package com.ixririo.videoplay.interfaces;

public interface IMVPChargeCallBack<T> {
public void success(T mvpCharge);
public void fail(String err);
}
