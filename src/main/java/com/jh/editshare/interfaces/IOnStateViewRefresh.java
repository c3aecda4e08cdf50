package com.jh.editshare.interfaces;

/**
 * IOnStateViewRefresh
 *
 * 状态页面刷新回调
 */

public interface IOnStateViewRefresh {

    /**
     * refreshForNoNetWork
     *
     * 无网络刷新
     */
    void  refreshForNoNetWork();

    /**
     * refreshForNoData
     *
     * 无数据刷新
     */
    void  refreshForNoData();
}
