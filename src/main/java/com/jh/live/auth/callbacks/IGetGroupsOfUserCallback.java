package com.jh.live.auth.callbacks;

import com.jh.live.auth.dtos.result.ResGroupsOfUserDto;

import java.util.List;

/**
 * 获取用户所属分组的callback
 */
public interface IGetGroupsOfUserCallback {

    /**
     * 获取成功！
     */
    void getSuccessed(List<ResGroupsOfUserDto.ContentBean> list);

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
