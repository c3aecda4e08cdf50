/*
 * Marker interface that inherits the raw, untyped success and fail pair from BaseCallback.
 */
package com.jh.callback;

public interface ContralStoreCameraCallback extends BaseCallback{
}
