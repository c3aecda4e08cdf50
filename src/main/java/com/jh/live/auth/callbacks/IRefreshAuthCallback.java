package com.jh.live.auth.callbacks;

import com.jh.live.auth.dtos.result.ResGroupsOfUserDto;
import com.jh.live.auth.dtos.result.ResLiveAuthDto;

import java.util.List;

/**
 * 刷新直播权限回调接口
 */
public interface IRefreshAuthCallback {

    /**
     * 刷新成功
     *
     * @param liveState 权限状态
     */
    void refreshSuccessed(int liveState, ResLiveAuthDto liveAuth, List<ResGroupsOfUserDto.ContentBean> groupBeans);

    /**
     * 刷新失败
     *
     * @param errMsg      errorMsg
     * @param isNoNetWork 是否是无网络状态
     */
    void refreshFailed(String errMsg, boolean isNoNetWork);

    /**
     * 刷新失败！（未登录）
     */
    void refreshFailedByNoLogin();

    /**
     * 获取需要请求的设备id
     */
    String getLiveId();

    /**
     * 获取门店id
     */
    String getStoreId();

    /**
     * 获取设备可用权限数据
     */
    ResLiveAuthDto getLiveAuth();

    /**
     * 获取用户可用数据
     */
    List<ResGroupsOfUserDto.ContentBean> getUserGroups();
}
