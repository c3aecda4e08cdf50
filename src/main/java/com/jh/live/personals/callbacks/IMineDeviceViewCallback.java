/*
 * Extends IBaseViewCallback and mirrors IMineDeviceCallback. It takes ResultGetCameraDatas on
 * success, or a message and an isNet flag on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;

/**
 * 类名：IMineDeviceViewCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface IMineDeviceViewCallback  extends IBaseViewCallback {


    void getCamerasDataSuccess(ResultGetCameraDatas data);

    void getCamerasDatafail(String msg, boolean isNet);




}
