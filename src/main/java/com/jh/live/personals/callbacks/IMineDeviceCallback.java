/*
 * Extends the presenter callback base and receives camera data as ResultGetCameraDatas, or a
 * message and an isNet flag on failure; IMineDeviceViewCallback has the same shape.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;

/**
 * 类名：IMineDeviceCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface IMineDeviceCallback extends IBasePresenterCallback {


    void requestDeviceDataSuccess(ResultGetCameraDatas res);
    void requestDeviceDataFail(String msg, boolean isNet);

}
