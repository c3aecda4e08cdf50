/*
 * Contract for an embeddable live player view. A host passes a FactoryParamDto and stream details
 * through setData and registers an ILivePlayerViewNewCallback. It also forwards back-key, Home-key
 * and resume events to the view.
 */
package com.jh.liveinterface.interfaces;

import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;

public interface ILivePlayerView {

    /**
     *  设置数据
     */
    void setData(FactoryParamDto factoryParamDto , LiveEnum.LiveType liveType, boolean isAutoPlay, boolean isVr, String storeId, String liveId
    , String liveUrl, String liveUrls, boolean isGlassesCamera);

    /**
     *  设置回调
     */
    void setILivePlayerViewCallback(ILivePlayerViewNewCallback iLivePlayerViewNewCallback);

    /**
     *  返回键
     */
    boolean onKeyGoBack();


    /**
     *  home键
     */
    void stopLiveForHomeKey();
    /**
     *  onResume
     */
    void stopLiveForHomeKeyOnResume();


}
