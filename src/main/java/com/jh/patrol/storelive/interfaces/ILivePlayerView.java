/*
 * Contract for a store live-player view that takes its parameters and display details through
 * setData, an ILivePlayerViewNewCallback for events, and home-key and back-key handling.
 */
package com.jh.patrol.storelive.interfaces;

import com.jh.liveinterface.dto.FactoryParamDto;

public interface ILivePlayerView {

    /**
     * 数据设置
     * @param liveViewParamDto
     */
    public void setData(FactoryParamDto liveViewParamDto, boolean isShowToolBarAndBottom, boolean isNeedReloadLive,String title,String shopName,String level,String imgUrl, boolean isOpen);

    public void setILivePlayerViewCallback(ILivePlayerViewNewCallback callback);

    public void stopLiveForHomeKey();

    public void stopLiveForHomeKeyOnResume();

    boolean onKeyGoBack();

}
