package com.jh.live.auth.callbacks;

import com.jh.live.auth.dtos.result.ResUserLiveAuthDto;

import java.util.List;

/**
 * 获取用户权限的callback
 */
public interface IGetUserAuthCallback {

    /**
     * 获取成功！
     */
    void getSuccessed(List<ResUserLiveAuthDto> list);

    /**
     * 获取失败！
     *
     * @param errMsg      错误原因
     * @param isNoNetWork 是否是无网络
     */
    void getFailed(String errMsg, boolean isNoNetWork);

    /**
     * 获取失败！（未登录）
     */
    void getFailedByNoLogin();

}
