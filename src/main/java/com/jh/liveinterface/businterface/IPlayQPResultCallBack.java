package com.jh.liveinterface.businterface;

/**
 * 切换画质结果回调
 */
public interface IPlayQPResultCallBack {
    void setQPSuccess();

    void setQPFail(String errMsg);
}
