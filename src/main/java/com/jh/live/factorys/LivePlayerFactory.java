/*
 * Reports whether a live business implementation is registered with ImplerControl, builds player
 * views and configures them. getLivePlayerView goes through getNeteasePlayerView, which gets a
 * view from LiveVideoUtils and then applies setLiveViewParams to it. changeLiveUrl converts
 * response keys the same way and switches an existing view's stream.
 */
package com.jh.live.factorys;

import android.content.Context;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.businterface.IBusinessLive;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.utils.LiveVideoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取直播播放器工厂类
 */
public class LivePlayerFactory {

    /**
     * 是否集成直播组件
     */
    public static boolean isIntegrateLiveComponent(int liveType){
        boolean isIntegrate = false;
        // The NetEase component is checked first; the Tencent component is looked up only when
        // this returns null.
        IBusinessLive ibusiness = (IBusinessLive) ImplerControl.getInstance().getImpl(LiveContants.LIVENETEASECOMCONTANTS, "IBusinessLive", null);
        if (ibusiness != null) {
            // isIntegrate repeats the same lookup, so the result is true whenever the first lookup
            // is non-null.
            isIntegrate = isIntegrate(LiveContants.LIVENETEASECOMCONTANTS);
        } else {
            ibusiness = (IBusinessLive) ImplerControl.getInstance().getImpl(LiveContants.LIVETENCENTCOMCONTANTS, "IBusinessLive", null);
            if (ibusiness != null) {
                isIntegrate = isIntegrate(LiveContants.LIVETENCENTCOMCONTANTS);
            }
        }
       // Stays false when neither component yields an IBusinessLive implementation.
       return isIntegrate;
    }

    /**
     * True only when ImplerControl returns a non-null IBusinessLive for the given component name.
     */
    private static boolean isIntegrate(String component) {
        boolean isIntegrate = false;
        IBusinessLive ibusiness = (IBusinessLive) ImplerControl.getInstance().getImpl(component, "IBusinessLive",
                null);
        if (ibusiness != null) {
            isIntegrate = true;
        }
        return isIntegrate;
    }


    /**
     * 获取直播播放器实例
     */
    public static ILiveView getLivePlayerView(Context context, LiveEnum.LiveType liveType,FactoryParamDto factoryParamDto) {
        //此处直接调用获取网易云视频实例
        return getNeteasePlayerView(context, liveType, factoryParamDto);
    }

    /**
     * 获取网易云直播播放器
     */
    private static ILiveView getNeteasePlayerView(Context context, LiveEnum.LiveType liveType,FactoryParamDto factoryParamDto) {
        //获取播放器视频实例
        ILiveView player = LiveVideoUtils.getPlayerView(context);
        //赋值
        setLiveViewParams(player,liveType,factoryParamDto);
        // If LiveVideoUtils returns null, setLiveViewParams does nothing and null is returned to
        // the caller.
        return player;
    }

    public static void setLiveViewParams(ILiveView livePlayerBase, LiveEnum.LiveType liveType,FactoryParamDto factoryParamDto) {
        // A null view or null DTO skips every setting, with no error.
        if (livePlayerBase != null && factoryParamDto != null) {
            /***指定视图显示的宽和高*/
            livePlayerBase.initViewSize(factoryParamDto.getWidth(), factoryParamDto.getHeight());
            /**设置默认图*/
            if (!TextUtils.isEmpty(factoryParamDto.getDefImgUrl())){
                // The default image is set only for a non-empty URL.
                livePlayerBase.setDefImage(factoryParamDto.getDefImgUrl());
            }
            /**设置直播keys*/
            if(factoryParamDto.getKeys() != null && factoryParamDto.getKeys().size()>0){
                // Each ResLiveKeysDto is copied field by field into a LiveKeysDTO, because
                // setLiveKeys takes that type; a null or empty key list leaves the keys unset.
                List<LiveKeysDTO> liveKeys = new ArrayList<LiveKeysDTO>();
                for(ResLiveKeysDto key : factoryParamDto.getKeys()){
                    LiveKeysDTO liveKey = new LiveKeysDTO();
                    liveKey.setKeyName(key.getKeyName());
                    liveKey.setKeyValue(key.getKeyValue());
                    liveKeys.add(liveKey);
                }
                // The live type goes with the keys so the view can interpret them.
                livePlayerBase.setLiveKeys(liveKeys,liveType);
            }
            /**设置直播画质*/
            if (factoryParamDto.getViedoQP() > 0){
                // Quality is applied only when positive; 0 or a negative value leaves the player's
                // setting as it is.
                livePlayerBase.setVideoQP(factoryParamDto.getViedoQP());
            }

            /**
             * 直播画质结果回调
             */
            if(factoryParamDto.getiPlayQPResultCallBack() != null){
                // A null callback is never passed to the player.
                livePlayerBase.setPlayQPResultCallBack(factoryParamDto.getiPlayQPResultCallBack());
            }
            /***
             * 直播播放结果回调
             */
            if(factoryParamDto.getiPlayResultCallBack() != null){
                // Same null check as the quality callback.
                livePlayerBase.setPlayResultCallBack(factoryParamDto.getiPlayResultCallBack());
            }
        }
    }

    /**
     * 切换直播流
     */
    public static void changeLiveUrl(ILiveView playerView, LiveEnum.LiveType liveType,
                                     List<ResLiveKeysDto> resKeys){
        // A null view or null key list does nothing; an empty list still reaches the view as an
        // empty key list.
        if (playerView != null && resKeys != null) {
            List<LiveKeysDTO> liveKeys = new ArrayList<LiveKeysDTO>();
            for (ResLiveKeysDto key : resKeys) {
                LiveKeysDTO liveKey = new LiveKeysDTO();
                liveKey.setKeyName(key.getKeyName());
                liveKey.setKeyValue(key.getKeyValue());
                liveKeys.add(liveKey);
            }
            // Passes the converted keys and the live type to the view, which performs the switch.
            playerView.changeLiveUrl(liveKeys, liveType);
        }
    }
}
