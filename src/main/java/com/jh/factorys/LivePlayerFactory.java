/*
 * Static helpers that check whether a live-streaming component is present, and that build and
 * configure the player view. getLivePlayerView obtains a view from LiveVideoUtils and passes it
 * through setLiveViewParams, which copies size, default image, stream keys, quality and callbacks
 * from a FactoryParamDto. changeLiveUrl later swaps the stream keys on an existing view. No state
 * is kept between calls.
 */
package com.jh.factorys;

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
 * 描述：播放器底层初始化工厂
 */
public class LivePlayerFactory {

    /**
     * 资讯直播是否集成组件
     */
    public static boolean isIntegrateLiveComponent(int type){
        boolean isIntegrate = false;
        // A null result from ImplerControl means the Netease component provides no IBusinessLive;
        // only then is the Tencent component looked up.
        IBusinessLive netease = (IBusinessLive)ImplerControl.getInstance().getImpl(LiveContants.LIVENETEASECOMCONTANTS, "IBusinessLive", null);
        if (netease != null){//集成网易云直播
            isIntegrate = isIntegrate(LiveContants.LIVENETEASECOMCONTANTS);
        } else {
            IBusinessLive tencent = (IBusinessLive)ImplerControl.getInstance().getImpl(LiveContants.LIVETENCENTCOMCONTANTS, "IBusinessLive", null);
            if (tencent!= null){
                isIntegrate = isIntegrate(LiveContants.LIVETENCENTCOMCONTANTS);
            }
            //腾讯需要单独判断是否集成
        }
        return isIntegrate;
    }

    /**
     * Repeats the ImplerControl lookup for the given component. isIntegrateLiveComponent therefore
     * returns true when either lookup finds an implementation, and false when both return null.
     */
    private static boolean isIntegrate(String componentName){
        IBusinessLive netease = (IBusinessLive)ImplerControl.getInstance().getImpl(componentName, "IBusinessLive", null);
        if (netease != null){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取播放器view
     * @param liveType 直播类型
     */
    public static ILiveView getLivePlayerView(Context context , LiveEnum.LiveType liveType, FactoryParamDto paramDto){
        // liveType does not pick a backend here; every call takes the Netease path, and liveType
        // is only forwarded along with the stream keys.
        return getNeteasePlayerView(context , liveType , paramDto);
    }

    /**
     * 获取网易云播放器view
     */
    private static ILiveView getNeteasePlayerView(Context context , LiveEnum.LiveType liveType, FactoryParamDto paramDto){
        // If LiveVideoUtils returns null, setLiveViewParams skips all work and the caller receives
        // null.
        ILiveView iLiveView = LiveVideoUtils.getPlayerView(context);
        setLiveViewParams(iLiveView , liveType, paramDto);
        return iLiveView;
    }

    /**
     * 设置播放器参数
     */
    public static void setLiveViewParams(ILiveView iLiveView , LiveEnum.LiveType liveType, FactoryParamDto paramDto){
        // A null view or a null DTO makes this a no-op. Size is always applied; every other
        // setting is applied only when present, so a missing value leaves whatever the view
        // already holds.
        if (iLiveView != null && paramDto != null){
            iLiveView.initViewSize(paramDto.getWidth(), paramDto.getHeight());
            if(!TextUtils.isEmpty(paramDto.getDefImgUrl())){
                iLiveView.setDefImage(paramDto.getDefImgUrl());
            }
            // Each ResLiveKeysDto becomes a LiveKeysDTO with the same name and value, in list
            // order. For example, two keys yield a two-element list, which is passed together with
            // liveType. An empty key list sends nothing.
            if (paramDto.getKeys() != null && paramDto.getKeys().size() > 0){
                List<LiveKeysDTO> liveKeys = new ArrayList<LiveKeysDTO>();
                for (ResLiveKeysDto dto : paramDto.getKeys()){
                    LiveKeysDTO liveKeysDTO = new LiveKeysDTO();
                    liveKeysDTO.setKeyName(dto.getKeyName());
                    liveKeysDTO.setKeyValue(dto.getKeyValue());
                    liveKeys.add(liveKeysDTO);
                }
                iLiveView.setLiveKeys(liveKeys, liveType);
            }
            // A quality of zero or less counts as unset, so the view keeps its current quality.
            if (paramDto.getViedoQP() >0){
                iLiveView.setVideoQP(paramDto.getViedoQP());
            }
            if(paramDto.getiPlayQPResultCallBack() != null){
                iLiveView.setPlayQPResultCallBack(paramDto.getiPlayQPResultCallBack());
            }
            if (paramDto.getiPlayResultCallBack() != null){
                iLiveView.setPlayResultCallBack(paramDto.getiPlayResultCallBack());
            }
        }
    }

    /**
     * 切换直播流
     */
    public static void changeLiveUrl(ILiveView iLiveView , LiveEnum.LiveType liveType, List<ResLiveKeysDto> resKeys){
        // Only a null view or a null list is skipped. Unlike in setLiveViewParams, an empty list
        // is still converted and passed, so the view receives zero keys.
        if (iLiveView != null && resKeys != null){
            List<LiveKeysDTO> liveKeys = new ArrayList<LiveKeysDTO>();
            for (ResLiveKeysDto dto : resKeys){
                LiveKeysDTO liveKeysDTO = new LiveKeysDTO();
                liveKeysDTO.setKeyName(dto.getKeyName());
                liveKeysDTO.setKeyValue(dto.getKeyValue());
                liveKeys.add(liveKeysDTO);
            }
            iLiveView.changeLiveUrl(liveKeys, liveType);
        }
    }
}
