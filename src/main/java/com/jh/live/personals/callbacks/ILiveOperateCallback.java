package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBaseViewCallback;

/**
 * 类名：ILiveOperateCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 * 功能：直播点赞
 */
public interface ILiveOperateCallback extends IBaseViewCallback{

    /**
     * 设置点赞资源
     */
    void setPraiseResource(int isPraise);

    /**
     * 操作点赞或取消
     */
    void setPraiseNum(boolean isPraise);
}
