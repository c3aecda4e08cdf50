package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResSubmitChannel;

/**
 * 类名：IChannelListCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 * 功能：我的频道列表
 */
public interface IChannelListCallback extends IBasePresenterCallback {

    /**
     * 获取当前频道标题成功
     */
    void getLiveTitleSuccessed(ResLiveTitleInfos res);

    /**
     * 获取当前频道标题失败
     */
    void getLiveTitleFailed(String msg, boolean isNetWork);

    /**
     * 提交频道号成功
     */
    void submitChannelNumberSuccessed(ResSubmitChannel Res);

    /**
     * 提交频道号失败
     */
    void submitChannelNumberFailed(String msg, boolean isNetWork);

}
