package com.jh.live.auth.callbacks;

import com.jh.live.auth.dtos.result.ResLiveAuthDto;

import java.util.List;

/**
 * 获取视频是否可用权限的callback
 */
public interface IGetLiveAuthCallback {

    /**
     * 获取成功！
     *
     * @param liveAuth 获取到的权限数据
     */
    void getSuccessed(ResLiveAuthDto liveAuth);

    /**
     * 获取失败！
     *
     * @param errMsg      错误信息
     * @param isNoNetWork 是否是无网络
     */
    void getFailed(String errMsg, boolean isNoNetWork);

    /**
     * 获取需要请求的设备ids
     */
    List<String> getLiveIds();

    /**
     * Store id sent together with the ids from getLiveIds when device permissions are requested.
     */
    String getStoreId();
}
