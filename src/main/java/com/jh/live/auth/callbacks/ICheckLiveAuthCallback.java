package com.jh.live.auth.callbacks;

/**
 * 用于判断直拍权限是否有效的callback
 */
public interface ICheckLiveAuthCallback {

    /**
     * 用于检查权限的回调接口
     *
     * @param liveState 权限状态
     */
    void onCheckLiveAuth(int liveState);
}
